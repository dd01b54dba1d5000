/*
 * Starts the splash activity with the module type as an extra, at most once per process unless
 * forced, with no transition animation.
 */
package com.garrilix.walk.splash

import android.app.Activity
import android.content.Intent

/**
 * 开屏页拉起入口
 */
object SplashLauncher {

    const val KEY_MODULE_TYPE = "module_type"
    /**
     * This lives only in memory, so a new process allows one more unforced launch.
     */
    private var launched = false

    /**
     * 启动开屏页面
     * @param activity 宿主Activity
     * @param moduleType 模块化类型
     * @param force 是否强制启动
     */
    @JvmStatic
    fun launch(activity: Activity, moduleType: String, force: Boolean) {
        if (!force && launched) return
        val intent = Intent(activity, CommonSplashActivity::class.java)
        intent.putExtra(KEY_MODULE_TYPE, moduleType)
        activity.startActivity(intent)
        launched = true
        activity.overridePendingTransition(0, 0)
    }
}
