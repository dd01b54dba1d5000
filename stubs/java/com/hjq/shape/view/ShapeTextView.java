/*
 * Stand-in for ShapeView's ShapeTextView (com.hjq.shape), which no registry here serves: a plain
 * AppCompatTextView whose shape background is set through getShapeDrawableBuilder().
 */
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeTextView extends androidx.appcompat.widget.AppCompatTextView {
    private final ShapeDrawableBuilder shapeDrawableBuilder = new ShapeDrawableBuilder(this);

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
