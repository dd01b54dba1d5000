/*
 * Stand-in for ShapeView's ShapeRecyclerView (com.hjq.shape), which no registry here serves: a plain
 * RecyclerView, as the app inflates it from its layouts (it sets no shape on it).
 */
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ShapeRecyclerView extends RecyclerView {
    public ShapeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
