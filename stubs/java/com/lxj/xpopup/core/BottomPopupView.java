/*
 * Stand-in for XPopup's BottomPopupView (com.lxj.xpopup.core): the popup's layout, at the bottom of
 * the dimmed layer.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        addImplView(Gravity.BOTTOM);
    }
}
