/*
 * Stand-in for ShapeView's drawable builder (com.hjq.shape), which no registry here serves: holds a
 * solid colour and puts it on its view as a GradientDrawable background.
 * Only the members the app calls.
 */
package com.hjq.shape.builder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeDrawableBuilder {
    private final View view;
    private int solidColor;

    public ShapeDrawableBuilder(View view) {
        this.view = view;
    }

    /** Sets the solid fill colour. */
    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    /** Builds the shape and sets it as the view's background. */
    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        view.setBackground(drawable);
    }
}
