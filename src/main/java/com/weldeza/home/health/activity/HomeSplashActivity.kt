package com.weldeza.home.health.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Launcher: opens the main screen and closes. App shows it again after a long stay in the
 * background and restarts into it after a crash.
 */
class HomeSplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, HwToolMainActivity::class.java))
        finish()
    }
}
