/*
 * Shows a full-screen splash view configured by the module type from the launching intent. It
 * closes when the view's close listener fires or after a three-second delay, whichever comes
 * first. Finishing also clears the handler's pending callbacks, so the timer cannot run finish a
 * second time after an early close.
 */
package com.garrilix.walk.splash

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import unnamed.StatusBarUtils
import com.garrilix.walk.widget.SplashView

class CommonSplashActivity : Activity() {

    private val handler = Handler()
    private var backEnabled = true

    private fun finishActivity(activity: CommonSplashActivity) {
        activity.finish()
    }

    override fun finish() {
        super.finish()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onBackPressed() {
        if (backEnabled) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightMode(this)
        val splashView = SplashView(this)
        // A missing intent or extra gives null, which is passed to the view unchanged.
        val type = intent?.getStringExtra(SplashLauncher.KEY_MODULE_TYPE)
        splashView.setModuleType(type)
        handler.postDelayed({ finishActivity(this@CommonSplashActivity) }, 3000)
        splashView.setCloseListener(object : SplashView.CloseListener {
            override fun onClose() {
                finish()
            }
        })
        setContentView(splashView)
    }
}
