package com.weldeza.home.health.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.app.AppKT

/**
 * Launcher: opens the main screen and closes. App also shows it again on top of the current
 * screen after a long stay in the background; then it only closes, back to that screen.
 */
class HomeSplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No other activity is started yet on a fresh launch.
        if (AppKT.app.activityCount == 0) {
            startActivity(Intent(this, HwToolMainActivity::class.java))
        }
        finish()
    }
}
