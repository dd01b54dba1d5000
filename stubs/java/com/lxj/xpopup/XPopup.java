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

        private int width;
        private int height;

        /** Popup size presets, used where the popup's own getPopupWidth/Height give none. */
        public Builder popupWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder popupHeight(int height) {
            this.height = height;
            return this;
        }

        private Integer shadowColor;

        /** The colour of the layer behind the popup. */
        public Builder shadowBgColor(int color) {
            shadowColor = color;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            if (shadowColor != null) popupView.setBackgroundColor(shadowColor);
            popupView.presetWidth = width;
            popupView.presetHeight = height;
            return popupView;
        }
    }
}
