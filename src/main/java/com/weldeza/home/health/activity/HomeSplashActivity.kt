package com.weldeza.home.health.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.app.AppKT
import com.garrilix.common.app.AppState
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.LoginActivity
import com.garrilix.walk.helper.SplashADHelper
import unnamed.AppConfig
import unnamed.MmkvStore

/**
 * Launcher: asks the backend for the app config, shows the splash ad, then opens the main screen
 * of the config's side and closes: the tool side's, or on the earn side home, or login until the
 * user has logged in or once seen the login page. App also
 * shows it again on top of the current screen after a long stay in the background; then, after
 * the ad, it only closes, back to that screen.
 */
class HomeSplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No other activity is started yet on a fresh launch; a relaunch comes with the
        // launcher's intent over the screens it then closes.
        val freshLaunch = AppKT.app.activityCount == 0 || intent.hasCategory(Intent.CATEGORY_LAUNCHER)
        // Only a fresh launch waits for the config, because the screen chosen after the ad follows
        // its tool mode. A return from the background goes straight to the ad.
        if (freshLaunch) AppConfig.load { showSplashAd(true) } else showSplashAd(false)
    }

    private fun showSplashAd(freshLaunch: Boolean) {
        SplashADHelper.showSplashAd(this, "开屏", {
            // The ad can answer after the activity is already finishing. In that case nothing more
            // is started.
            if (!isFinishing) {
                if (freshLaunch) {
                    val next = when {
                        AppKT.app.isTool() -> HwToolMainActivity::class.java
                        // KEY_IS_JUMP_LOGIN_PAGE set means the login page was already shown once,
                        // so home opens even when signed out.
                        AppState.isLoggedIn() || MmkvStore.getBoolean("KEY_IS_JUMP_LOGIN_PAGE") -> HomeActivity::class.java
                        else -> LoginActivity::class.java
                    }
                    startActivity(Intent(this, next))
                }
                // Finished on both paths, so Back never returns to the splash.
                finish()
            }
        })
    }
}
