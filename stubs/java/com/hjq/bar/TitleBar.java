/*
 * Stand-in for TitleBar (com.hjq.bar), which no registry here serves: a bar with a left "返回"
 * label and a centred title; a tap on the left label goes to the listener's onLeftClick.
 * Only the members the app calls.
 */
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    private final TextView leftView;
    private final TextView titleView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftView = new TextView(context);
        leftView.setText("返回");
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(30, 0, 30, 0);
        leftView.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick(this);
        });
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextSize(18);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setLeftTitle(CharSequence title) {
        leftView.setText(title);
        return this;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }
}
