/*
 * Stand-in for XPopup's BottomPopupView (com.lxj.xpopup.core): the popup's layout, at the bottom of
 * the dimmed layer.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {
    protected View popupImplView;

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        LayoutParams params = (LayoutParams) popupImplView.getLayoutParams();
        params.gravity = Gravity.BOTTOM;
        addView(popupImplView, params);
    }
}
