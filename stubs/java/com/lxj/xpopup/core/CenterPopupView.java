/*
 * Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core), which no registry here serves: the
 * layout from getImplLayoutId, centred over the dim. Only the members the app calls.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    protected void initPopupContent() {
        FrameLayout content = new FrameLayout(getContext());
        content.setClickable(true);
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), content, true);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        int margin = (int) (32 * getResources().getDisplayMetrics().density);
        params.setMargins(margin, 0, margin, 0);
        addView(content, params);
    }
}
