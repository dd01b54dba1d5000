/*
 * Stand-in for XPopup (com.lxj.xpopup): only the members the app calls. The builder hands back the
 * popup it is given; BasePopupView shows it over the activity's window.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    public static class Builder {
        public Builder(Context context) {
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}
