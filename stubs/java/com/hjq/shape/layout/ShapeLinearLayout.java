/*
 * Stand-in for ShapeView's ShapeLinearLayout (com.hjq.shape), which no registry here serves: a plain
 * LinearLayout, as the app inflates it from its layouts (it sets no shape on it).
 */
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

public class ShapeLinearLayout extends android.widget.LinearLayout {
    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
