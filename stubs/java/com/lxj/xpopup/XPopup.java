/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the builder that shows a
 * custom popup. Only the members the app calls.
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
