package com.weldeza.home.health.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.app.AppKT
import com.garrilix.walk.helper.SplashADHelper

/**
 * Launcher: shows the splash ad, then opens the main screen and closes. App also shows it again on
 * top of the current screen after a long stay in the background; then, after the ad, it only
 * closes, back to that screen.
 */
class HomeSplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No other activity is started yet on a fresh launch.
        val freshLaunch = AppKT.app.activityCount == 0
        SplashADHelper.showSplashAd(this, "开屏", {
            if (!isFinishing) {
                if (freshLaunch) {
                    startActivity(Intent(this, HwToolMainActivity::class.java))
                }
                finish()
            }
        })
    }
}
