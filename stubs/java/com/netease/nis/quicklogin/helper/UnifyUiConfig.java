/*
 * Stand-in for YiDun one-tap login's UnifyUiConfig (com.netease.nis.quicklogin.helper): the look
 * of the one-tap dialog. The builder keeps each setting by name; the custom views added call their
 * listener when tapped, as in the SDK's dialog.
 */
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.netease.nis.quicklogin.utils.LoginUiHelper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class UnifyUiConfig {
    private final Map<String, Object> settings;
    private final Map<String, View> customViews;

    private UnifyUiConfig(Builder builder) {
        settings = Collections.unmodifiableMap(new LinkedHashMap<>(builder.settings));
        customViews = Collections.unmodifiableMap(new LinkedHashMap<>(builder.customViews));
    }

    /** A custom view by the id it was added with. */
    public View customView(String id) {
        return customViews.get(id);
    }

    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();
        private final Map<String, View> customViews = new LinkedHashMap<>();

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setStatusBarColor(int value) { return put("statusBarColor", value); }
        public Builder setStatusBarDarkColor(boolean value) { return put("statusBarDarkColor", value); }
        public Builder setNavigationHeight(int value) { return put("navigationHeight", value); }
        public Builder setNavTitleSize(int value) { return put("navTitleSize", value); }
        public Builder setNavigationTitle(String value) { return put("navigationTitle", value); }
        public Builder setNavigationIcon(String value) { return put("navigationIcon", value); }
        public Builder setNavigationIconGravity(int value) { return put("navigationIconGravity", value); }
        public Builder setNavigationTitleColor(int value) { return put("navigationTitleColor", value); }
        public Builder setNavTitleBold(boolean value) { return put("navTitleBold", value); }
        public Builder setNavigationIconMargin(int value) { return put("navigationIconMargin", value); }
        public Builder setHideLogo(boolean value) { return put("hideLogo", value); }
        public Builder setMaskNumberColor(int value) { return put("maskNumberColor", value); }
        public Builder setMaskNumberSize(int value) { return put("maskNumberSize", value); }
        public Builder setMaskNumberTypeface(Typeface value) { return put("maskNumberTypeface", value); }
        public Builder setMaskNumberTopYOffset(int value) { return put("maskNumberTopYOffset", value); }
        public Builder setSloganSize(int value) { return put("sloganSize", value); }
        public Builder setSloganColor(int value) { return put("sloganColor", value); }
        public Builder setSloganTopYOffset(int value) { return put("sloganTopYOffset", value); }
        public Builder setLoginBtnText(String value) { return put("loginBtnText", value); }
        public Builder setLoginBtnTextColor(int value) { return put("loginBtnTextColor", value); }
        public Builder setLoginBtnBackgroundRes(String value) { return put("loginBtnBackgroundRes", value); }
        public Builder setLoginBtnWidth(int value) { return put("loginBtnWidth", value); }
        public Builder setLoginBtnHeight(int value) { return put("loginBtnHeight", value); }
        public Builder setLoginBtnTextSize(int value) { return put("loginBtnTextSize", value); }
        public Builder setLoginBtnTopYOffset(int value) { return put("loginBtnTopYOffset", value); }
        public Builder setPrivacyTextStart(String value) { return put("privacyTextStart", value); }
        public Builder setProtocolText(String value) { return put("protocolText", value); }
        public Builder setProtocolLink(String value) { return put("protocolLink", value); }
        public Builder setProtocol2Text(String value) { return put("protocol2Text", value); }
        public Builder setProtocol2Link(String value) { return put("protocol2Link", value); }
        public Builder setPrivacyTextEnd(String value) { return put("privacyTextEnd", value); }
        public Builder setPrivacyTextColor(int value) { return put("privacyTextColor", value); }
        public Builder setPrivacyProtocolColor(int value) { return put("privacyProtocolColor", value); }
        public Builder setPrivacySize(int value) { return put("privacySize", value); }
        public Builder setPrivacyBottomYOffset(int value) { return put("privacyBottomYOffset", value); }
        public Builder setPrivacyMarginLeft(int value) { return put("privacyMarginLeft", value); }
        public Builder setPrivacyMarginRight(int value) { return put("privacyMarginRight", value); }
        public Builder setPrivacyTextMarginLeft(int value) { return put("privacyTextMarginLeft", value); }
        public Builder setPrivacyTextGravityCenter(boolean value) { return put("privacyTextGravityCenter", value); }
        public Builder setPrivacyTextLayoutGravity(int value) { return put("privacyTextLayoutGravity", value); }
        public Builder setPrivacyCheckBoxWidth(int value) { return put("privacyCheckBoxWidth", value); }
        public Builder setPrivacyCheckBoxHeight(int value) { return put("privacyCheckBoxHeight", value); }
        public Builder setCheckBoxGravity(int value) { return put("checkBoxGravity", value); }
        public Builder setPrivacyState(boolean value) { return put("privacyState", value); }
        public Builder setHidePrivacySmh(boolean value) { return put("hidePrivacySmh", value); }
        public Builder setCheckedImageName(String value) { return put("checkedImageName", value); }
        public Builder setUnCheckedImageName(String value) { return put("unCheckedImageName", value); }
        public Builder setProtocolPageNavColor(int value) { return put("protocolPageNavColor", value); }
        public Builder setProtocolDialogMode(boolean value) { return put("protocolDialogMode", value); }
        public Builder setBackgroundImage(String value) { return put("backgroundImage", value); }
        public Builder setProtocolBackgroundImage(String value) { return put("protocolBackgroundImage", value); }

        public Builder setProtocolPageNavTitle(String cmcc, String cucc, String ctcc) {
            return put("protocolPageNavTitle", new String[]{cmcc, cucc, ctcc});
        }

        public Builder setDialogMode(boolean dialog, int width, int height, int offsetX, int offsetY, boolean bottom) {
            return put("dialogMode", new Object[]{dialog, width, height, offsetX, offsetY, bottom});
        }

        public Builder setActivityTranslateAnimation(String enter, String exit) {
            return put("activityTranslateAnimation", new String[]{enter, exit});
        }

        /** Adds [view] to the dialog under [id]; a tap on it tells [listener], when given. */
        public Builder addCustomView(View view, String id, int type, LoginUiHelper.CustomViewListener listener) {
            if (listener != null) view.setOnClickListener(v -> listener.onClick(v.getContext(), v));
            customViews.put(id, view);
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig(this);
        }
    }
}
