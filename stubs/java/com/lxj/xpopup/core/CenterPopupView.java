/*
 * Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core): the popup's layout, centred in
 * the dimmed layer.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    /** The popup's width in px; 0 keeps the layout's own. */
    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected void initPopupContent() {
        LayoutParams params = addImplView(Gravity.CENTER);
        if (getPopupWidth() > 0) params.width = getPopupWidth();
        if (getPopupHeight() > 0) params.height = getPopupHeight();
    }
}
