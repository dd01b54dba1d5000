/*
 * Builds the quick-login dialog configuration for the UnifyUiConfig builder. The dialog is sized
 * from the screen's dp dimensions, and a single vertical step, offsetY, is derived from its
 * height. The masked number, slogan, login button and the custom "other phone" link are then
 * stacked at growing multiples of that step. Two custom TextViews are attached, and only the
 * second reports clicks to the caller's listener. The login button text and the link text share
 * AppNameHelper.getActionText().
 */
package com.common.withdraw.util

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.graphics.toColorInt

import com.garrilix.common.AppUrls
import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.netease.nis.quicklogin.utils.LoginUiHelper

import unnamed.AppNameHelper

object LoginUiConfigHelper {

    /**
     * 创建登录UI配置
     * @param context 上下文，用于获取屏幕尺寸和创建UI组件
     * @param customViewListener 自定义组件点击事件监听者
     */
    fun createLoginUiConfig(context: Context, customViewListener: LoginUiHelper.CustomViewListener): UnifyUiConfig {
        // 设置默认的弹窗参数，宽高，偏移量
        val dialogWidth = (getScreenWidth(context) * 0.8).toInt()
        // The dialog takes 80% of the screen width and 60% of its height, both in dp. An
        // 800dp-tall screen gives a 480dp dialog.
        val dialogHeight = (getScreenHeight(context) * 0.6).toInt()
        // Subtracts the 48 used for the navigation bar height and splits the rest into tenths with
        // integer division. For a 480 dialog this is (480 - 48) / 10 = 43, which puts the number
        // at 111, the slogan at 164, the button at 207 and the other-phone link at 283.
        val offsetY = (dialogHeight - 48) / 10

        // 自定义组件
        val tipTV = TextView(context).apply {
            text = "为了保证您的资金安全性，现为您做如下手机真实性验证，以确保安全。如号码存在问题，请选择其他手机号验证"
            // setLineSpacing takes pixels, so the 3dp extra spacing is converted first. The
            // multiplier of 1 keeps normal line height.
            setLineSpacing(dpToPx(3f, context).toFloat(), 1f)
            setTextColor(Color.parseColor("#666666"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Margins are set in pixels, so each dp value is converted. The bottom margin is
                // left at 0.
                setMargins(dpToPx(15f, context), dpToPx(5f, context), dpToPx(15f, context), 0)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
        }

        val otherPhoneTV = TextView(context).apply {
            // The wording comes from AppNameHelper, so this link and the login button text change
            // together.
            text = "其他手机${AppNameHelper.getActionText()}"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(Color.parseColor("#3882FF"))
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Uses the same offsetY step as the builder offsets but a larger multiple, so the
                // link sits lowest. With offsetY 43 the top margin is 6 * 43 + 25 = 283dp,
                // converted to pixels.
                setMargins(0, dpToPx((offsetY * 6 + 25).toFloat(), context), 0, 0)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
        }
        // The privacy box starts unchecked through setPrivacyState(false). The dialog uses the
        // computed dialogWidth and dialogHeight. The tip view is added with a null listener, so
        // only the view tagged "other_btn" forwards clicks to customViewListener.
        return UnifyUiConfig.Builder()
            .setStatusBarColor("#ffffff".toColorInt())
            .setStatusBarDarkColor(true)
            //导航栏
            .setNavigationHeight(48)
            .setNavTitleSize(19)
            .setNavigationTitle("温馨提示")
            .setNavigationIcon("yidun_dialog_close")
            .setNavigationIconGravity(Gravity.RIGHT)
            .setNavigationTitleColor("#333333".toColorInt())
            .setNavTitleBold(false)
            .setNavigationIconMargin(
                dpToPx(16f, context)
            )
            .setHideLogo(true)
            //手机号
            .setMaskNumberColor("#333333".toColorInt())
            .setMaskNumberSize(26)
            .setMaskNumberTypeface(Typeface.SERIF)
            .setMaskNumberTopYOffset(offsetY * 2 + 25)
            //slogan运营商服务条款
            .setSloganSize(12)
            .setSloganColor("#999999".toColorInt())
            .setSloganTopYOffset(offsetY * 3 + 35)
            //登录按钮
            .setLoginBtnText("一键${AppNameHelper.getActionText()}")
            .setLoginBtnTextColor(Color.WHITE)
            .setLoginBtnBackgroundRes("yidun_dialog_auth_bt")
            .setLoginBtnWidth(200)
            .setLoginBtnHeight(42)
            .setLoginBtnTextSize(15)
            .setLoginBtnTopYOffset(offsetY * 4 + 35)
            //协议勾选框
            .setPrivacyTextStart("我已阅读并同意")
            .setProtocolText("《用户协议》")
            //协议勾选框跳转链接
            .setProtocolLink(AppUrls.USER_AGREEMENT_URL)
            .setProtocol2Text("《隐私政策》")
            //协议勾选框2跳转链接
            .setProtocol2Link(AppUrls.PRIVACY_POLICY_URL)
            .setPrivacyTextEnd("")
            .setPrivacyTextColor("#999999".toColorInt())
            .setPrivacyProtocolColor("#3882FF".toColorInt())
            .setPrivacySize(13)
            .setPrivacyBottomYOffset(24)
            .setPrivacyMarginLeft(30)
            .setPrivacyMarginRight(30)
            .setPrivacyTextMarginLeft(3)
            .setPrivacyTextGravityCenter(true)
            .setPrivacyTextLayoutGravity(Gravity.CENTER)
            .setPrivacyCheckBoxWidth(20)
            .setPrivacyCheckBoxHeight(20)
            .setCheckBoxGravity(Gravity.TOP)
            .setPrivacyState(false)
            .setHidePrivacySmh(false)
            .setCheckedImageName("yidun_dialog_check_cus")
            .setUnCheckedImageName("yidun_dialog_uncheck_cus")
            .setProtocolPageNavTitle(
                "移动服务及隐私协议",
                "联通服务及隐私协议",
                "电信服务及隐私协议",
            )
            .setProtocolPageNavColor("#FFFFFF".toColorInt())
            .setDialogMode(true, dialogWidth, dialogHeight, 0, 0, false)
            .setProtocolDialogMode(true)
            //弹窗背景
            .setBackgroundImage("yidun_dialog_bg")
            .setProtocolBackgroundImage("yidun_dialog_bg")
            .setActivityTranslateAnimation("yd_dialog_fade_in", "yd_dialog_fade_out")
            .addCustomView(tipTV, "tipsTv", 0, null)
            .addCustomView(
                otherPhoneTV,
                "other_btn",
                0,
                customViewListener
            )
            .build(context)
    }
}
