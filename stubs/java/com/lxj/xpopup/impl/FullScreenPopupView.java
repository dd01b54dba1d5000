/*
 * Stand-in for XPopup's FullScreenPopupView (com.lxj.xpopup.impl): the popup's layout filling the
 * whole layer.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        LayoutParams params = addImplView(Gravity.NO_GRAVITY);
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
    }
}
