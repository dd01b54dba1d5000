/*
 * Stand-in for YiDun one-tap login's UnifyUiConfig (com.netease.nis.quicklogin.helper): the look
 * of the one-tap dialog. The builder keeps only the custom views added; each calls its listener when
 * tapped, as in the SDK's dialog.
 */
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.netease.nis.quicklogin.utils.LoginUiHelper;

import java.util.HashMap;
import java.util.Map;

public class UnifyUiConfig {
    private final Map<String, View> customViews;

    private UnifyUiConfig(Map<String, View> customViews) {
        this.customViews = customViews;
    }

    /** A custom view by the id it was added with. */
    public View customView(String id) {
        return customViews.get(id);
    }

    public static class Builder {
        private final Map<String, View> customViews = new HashMap<>();

        /** The dialog's look: no dialog is drawn here, so the builder takes each setting and keeps none. */
        public Builder setStatusBarColor(int value) { return this; }
        public Builder setStatusBarDarkColor(boolean value) { return this; }
        public Builder setNavigationHeight(int value) { return this; }
        public Builder setNavTitleSize(int value) { return this; }
        public Builder setNavigationTitle(String value) { return this; }
        public Builder setNavigationIcon(String value) { return this; }
        public Builder setNavigationIconGravity(int value) { return this; }
        public Builder setNavigationTitleColor(int value) { return this; }
        public Builder setNavTitleBold(boolean value) { return this; }
        public Builder setNavigationIconMargin(int value) { return this; }
        public Builder setHideLogo(boolean value) { return this; }
        public Builder setMaskNumberColor(int value) { return this; }
        public Builder setMaskNumberSize(int value) { return this; }
        public Builder setMaskNumberTypeface(Typeface value) { return this; }
        public Builder setMaskNumberTopYOffset(int value) { return this; }
        public Builder setSloganSize(int value) { return this; }
        public Builder setSloganColor(int value) { return this; }
        public Builder setSloganTopYOffset(int value) { return this; }
        public Builder setLoginBtnText(String value) { return this; }
        public Builder setLoginBtnTextColor(int value) { return this; }
        public Builder setLoginBtnBackgroundRes(String value) { return this; }
        public Builder setLoginBtnWidth(int value) { return this; }
        public Builder setLoginBtnHeight(int value) { return this; }
        public Builder setLoginBtnTextSize(int value) { return this; }
        public Builder setLoginBtnTopYOffset(int value) { return this; }
        public Builder setPrivacyTextStart(String value) { return this; }
        public Builder setProtocolText(String value) { return this; }
        public Builder setProtocolLink(String value) { return this; }
        public Builder setProtocol2Text(String value) { return this; }
        public Builder setProtocol2Link(String value) { return this; }
        public Builder setPrivacyTextEnd(String value) { return this; }
        public Builder setPrivacyTextColor(int value) { return this; }
        public Builder setPrivacyProtocolColor(int value) { return this; }
        public Builder setPrivacySize(int value) { return this; }
        public Builder setPrivacyBottomYOffset(int value) { return this; }
        public Builder setPrivacyMarginLeft(int value) { return this; }
        public Builder setPrivacyMarginRight(int value) { return this; }
        public Builder setPrivacyTextMarginLeft(int value) { return this; }
        public Builder setPrivacyTextGravityCenter(boolean value) { return this; }
        public Builder setPrivacyTextLayoutGravity(int value) { return this; }
        public Builder setPrivacyCheckBoxWidth(int value) { return this; }
        public Builder setPrivacyCheckBoxHeight(int value) { return this; }
        public Builder setCheckBoxGravity(int value) { return this; }
        public Builder setPrivacyState(boolean value) { return this; }
        public Builder setHidePrivacySmh(boolean value) { return this; }
        public Builder setCheckedImageName(String value) { return this; }
        public Builder setUnCheckedImageName(String value) { return this; }
        public Builder setProtocolPageNavColor(int value) { return this; }
        public Builder setProtocolDialogMode(boolean value) { return this; }
        public Builder setBackgroundImage(String value) { return this; }
        public Builder setProtocolBackgroundImage(String value) { return this; }

        public Builder setProtocolPageNavTitle(String cmcc, String cucc, String ctcc) {
            return this;
        }

        public Builder setDialogMode(boolean dialog, int width, int height, int offsetX, int offsetY, boolean bottom) {
            return this;
        }

        public Builder setActivityTranslateAnimation(String enter, String exit) {
            return this;
        }

        /** Adds [view] to the dialog under [id]; a tap on it tells [listener], when given. */
        public Builder addCustomView(View view, String id, int type, LoginUiHelper.CustomViewListener listener) {
            if (listener != null) view.setOnClickListener(v -> listener.onClick(v.getContext(), v));
            customViews.put(id, view);
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig(customViews);
        }
    }
}
