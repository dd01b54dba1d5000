/*
 * Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core): the popup's layout, centred in
 * the dimmed layer.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {
    protected View popupImplView;

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        LayoutParams params = (LayoutParams) popupImplView.getLayoutParams();
        params.gravity = Gravity.CENTER;
        addView(popupImplView, params);
    }
}
