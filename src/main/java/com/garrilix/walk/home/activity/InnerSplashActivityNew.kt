/*
 * Routes a launch request to one of several target screens, optionally showing an inner splash ad
 * first. onCreate reads the integer position extra, then either forwards at once or hands control
 * to InnerSplashPresenter. The presenter's onSplashDone callback calls the same private
 * startActivity helper. That helper opens the screen chosen by position and finishes this
 * activity, so the splash does not stay on the back stack.
 */
package com.garrilix.walk.home.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import com.gyf.immersionbar.ImmersionBar
import com.garrilix.ad.msdk.presenter.InnerSplashPresenter
import com.garrilix.common.app.ActivityStack
import com.garrilix.common.app.AppState
import com.garrilix.walk.R
import com.garrilix.walk.base.BaseFragmentActivity
import com.garrilix.walk.plays.activity.CircleLotteryActivity
import com.garrilix.walk.plays.activity.LuckyFlopActivity
import com.garrilix.walk.plays.activity.LuckyRedActivity

import unnamed.AppConfig

class InnerSplashActivityNew : BaseFragmentActivity() {
    companion object {
        /**
         * Intent extra key read in onCreate; callers must put an Int under it.
         */
        @JvmField
        var EXTRA_POSITION = "POSITION"
    }

    /**
     * -1 means no extra was given; no branch in startActivity matches it, so the activity only
     * finishes without opening anything.
     */
    private var position: Int = -1

    override fun finish() {
        super.finish()
        // Also drops the activity from ActivityStack, so the app-wide stack no longer holds it
        // after closing.
        ActivityStack.getInstance().removeActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {//Android 8.0 上不设置固定方向
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_inner_splash_new)
        if (intent != null && intent.extras != null) {
            // getInt falls back to -1 when the key is absent.
            position = intent.extras!!.getInt(EXTRA_POSITION, -1)
        }
        // The ad is skipped when a splash was already shown or the config switch for open-screen
        // ads is off; both paths end in startActivity.
        if (AppState.instance.isSplashShown() || !AppConfig.configBean.isAppOpenScreenSwitch) {
            startActivity()
        } else {
            // Only position 13, the HomeActivity route in startActivity, is passed to the
            // presenter as the home case.
            val isHomePosition = position == 13
            InnerSplashPresenter.create(this).apply {
                setListener(object : InnerSplashPresenter.SplashListener {
                    override fun onSplashDone() {
                        this@InnerSplashActivityNew.startActivity()
                    }
                })
                show(this@InnerSplashActivityNew,isHomePosition)
            }
        }
    }

    private fun startActivity() {
        // Ignores a splash callback that arrives after the activity is finishing or destroyed, so
        // no screen is started from a dead activity.
        if (isFinishing.not() && !isDestroyed) {
            when (position) {
                0 -> {
                    startActivity(Intent(this, LuckyFlopActivity::class.java))
                }

                3 -> {
                    startActivity(Intent(this, LuckyRedActivity::class.java))
                }

                2 -> {
                    startActivity(Intent(this, CircleLotteryActivity::class.java))
                }

                13 -> {
                    startActivity(Intent(this, HomeActivity::class.java))
                }

                10 -> {
                    startActivity(Intent(this, AtmWithDrawActivity::class.java))
                }
            }
            // Runs for every position, matched or not; overridePendingTransition follows
            // startActivity and finish so the fade replaces the default transition.
            finish()
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
        }
    }

    override fun initImmersionBar() {
        // Transparent status bar with dark icons and white status and navigation bars.
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            statusBarDarkFont(true)
            statusBarColor("#ffffff")
            navigationBarColor("#ffffff")
            init()
        }
    }
}
