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

        /*
         * Switches the app sets, some under the scrambled names the app calls them by: popups here show and go
         * at once, without animation, dismiss only from their own content and keep their layout's
         * size, so the stand-in takes these and draws no differently.
         */
        public Builder popupAnimation(PopupAnimation animation) { return this; }
        public Builder animationDuration(int duration) { return this; }
        public Builder dismissOnTouchOutside(boolean dismiss) { return this; }
        public Builder maxHeight(int maxHeight) { return this; }
        public Builder offsetY(int offsetY) { return this; }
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
