package com.garrilix.ad.msdk

import android.app.Application
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import unnamed.AdCodeIdUtils
import unnamed.AppNameHelper
import unnamed.Logger

/**
 * Starts the GroMore ad SDK.
 */
object MsdkAdManager {
    @JvmStatic
    fun init(app: Application, isDebug: Boolean) {
        TTAdSdk.init(app, TTAdConfig.Builder().appId(AdCodeIdUtils.getTtAppId()).appName(AppNameHelper.getAppName()).debug(isDebug).build())
        // init must come before start. A failed start is only logged and is not retried here.
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                Logger.i("MsdkAdManager", "init success")
            }

            override fun fail(code: Int, msg: String?) {
                Logger.i("MsdkAdManager", "init fail $code $msg")
            }
        })
    }
}
