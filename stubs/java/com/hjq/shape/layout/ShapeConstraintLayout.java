/*
 * Stand-in for ShapeView's ShapeConstraintLayout (com.hjq.shape), which no registry here serves: a plain
 * ConstraintLayout, as the app inflates it from its layouts (it sets no shape on it).
 */
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

public class ShapeConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {
    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
