package com.common.withdraw.util

import android.app.Activity
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.netease.nis.quicklogin.utils.LoginUiHelper

/**
 * YiDun one-tap phone check: [initVerify] readies the SDK, [verify] answers (token, accessCode),
 * or two empty strings when the number can't be had. [verify] with an activity also sets the
 * one-tap dialog's look, whose "other phone" link runs the given action.
 */
class YiDunAuthUtil private constructor() {

    fun initVerify(activity: Activity, callback: () -> Unit) {
        // Init takes the application context, so the activity is not held.
        QuickLogin.getInstance().init(activity.applicationContext, BUSINESS_ID)
        // The callback runs as soon as init returns, on the caller's thread, without waiting for
        // any SDK result.
        callback()
    }

    fun verify(activity: Activity, onOtherPhone: () -> Unit) {
        // Inits again, so this works without a prior initVerify.
        QuickLogin.getInstance().init(activity.applicationContext, BUSINESS_ID)
        QuickLogin.getInstance().setUnifyUiConfig(
            LoginUiConfigHelper.createLoginUiConfig(activity, LoginUiHelper.CustomViewListener { _, _ -> onOtherPhone() })
        )
    }

    /** The one-tap answer once the phone permission is granted: as [verify]. */
    fun onResult(callback: (String, String) -> Unit) = verify(callback)

    fun verify(callback: (String, String) -> Unit) {
        QuickLogin.getInstance().onePass(object : QuickLoginTokenListener() {
            override fun onGetTokenSuccess(YDToken: String, accessCode: String) = callback(YDToken, accessCode)

            // Any failure becomes two empty strings; msg is dropped, so the caller can't tell why
            // it failed.
            override fun onGetTokenError(YDToken: String, msg: String) = callback("", "")
        })
    }

    companion object {
        private const val BUSINESS_ID = "withdraw"
        /**
         * The one shared instance; the constructor is private.
         */
        private val instance = YiDunAuthUtil()

        @JvmStatic
        fun getInstance() = instance
    }
}
