/*
 * Stand-in for XPopup (com.lxj.xpopup): only the members the app calls. The builder hands back the
 * popup it is given; BasePopupView shows it over the activity's window.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class XPopup {
    public static class Builder {
        public Builder(Context context) {
        }

        private int shadowBgColor;

        /** The dim layer's colour (ARGB); 0 keeps the default. */
        public Builder ඟ(int color) {
            shadowBgColor = color;
            return this;
        }

        /*
         * Switches the app sets, some by the real builder's compiled names: popups here show and go
         * at once, without animation, dismiss only from their own content and keep their layout's
         * size, so the stand-in takes these and draws no differently.
         */
        public Builder popupAnimation(PopupAnimation animation) { return this; }
        public Builder ᒡ(int animationDuration) { return this; }
        public Builder dismissOnTouchOutside(boolean dismiss) { return this; }
        public Builder ẞ(int maxHeight) { return this; }
        public Builder ଋ(int offsetY) { return this; }
        public Builder ఱ(boolean on) { return this; }
        public Builder ᜊ(boolean on) { return this; }
        public Builder ᦽ(boolean on) { return this; }
        public Builder ᑘ(boolean on) { return this; }
        public Builder ᾒ(boolean on) { return this; }
        public Builder ṳ(boolean on) { return this; }
        public Builder ᛁ(boolean on) { return this; }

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

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.presetWidth = width;
            popupView.presetHeight = height;
            if (shadowBgColor != 0) popupView.setBackgroundColor(shadowBgColor);
            return popupView;
        }
    }
}
