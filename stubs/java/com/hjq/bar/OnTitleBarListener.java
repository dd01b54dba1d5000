/*
 * Stand-in for TitleBar's click listener (com.hjq.bar), which no registry here serves.
 */
package com.hjq.bar;

public interface OnTitleBarListener {
    void onLeftClick(TitleBar titleBar);
}
