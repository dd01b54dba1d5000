/*
 * Stand-in for XPopup's FullScreenPopupView (com.lxj.xpopup.impl): the popup's layout filling the
 * whole layer.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    protected View popupImplView;

    public FullScreenPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        addView(popupImplView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
