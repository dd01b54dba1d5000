package com.common.withdraw.util

import android.app.Activity
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener

/**
 * YiDun one-tap phone check: [initVerify] readies the SDK, [verify] answers (token, accessCode),
 * or two empty strings when the number can't be had.
 */
class YiDunAuthUtil private constructor() {

    fun initVerify(activity: Activity, callback: () -> Unit) {
        QuickLogin.getInstance().init(activity.applicationContext, BUSINESS_ID)
        callback()
    }

    fun verify(callback: (String, String) -> Unit) {
        QuickLogin.getInstance().onePass(object : QuickLoginTokenListener() {
            override fun onGetTokenSuccess(YDToken: String, accessCode: String) = callback(YDToken, accessCode)

            override fun onGetTokenError(YDToken: String, msg: String) = callback("", "")
        })
    }

    companion object {
        private const val BUSINESS_ID = "withdraw"
        private val instance = YiDunAuthUtil()

        @JvmStatic
        fun getInstance() = instance
    }
}
