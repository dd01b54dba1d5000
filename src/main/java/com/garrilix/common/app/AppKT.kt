package com.garrilix.common.app

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.lifecycle.ProcessLifecycleOwner
import com.garrilix.music.ApplicationObserver
import com.tencent.mmkv.MMKV
import unnamed.LottieLogImpl

/**
 * Base Application: opens the key-value store, keeps the app-wide state and starts the SDKs.
 * Subclasses add their own SDKs in initSdk/initMSdkModule and read the flags below.
 */
open class AppKT : Application() {

    @JvmField
    var isDebug = false

    @JvmField
    val TAG = "App"

    /** Time the app last went to the background; 0 until it first does. */
    @JvmField
    var lastStopTime = 0L

    @JvmField
    var lastStartTime = 0L

    /** When set, the next background-return check shows no splash. */
    @JvmField
    var skipNextSplash = false

    /** Started minus stopped activities. */
    @JvmField
    var activityCount = 0

    @JvmField
    var tipsOverlayEnabled = true

    @JvmField
    var videoTipsEnabled = true

    @JvmField
    var videoTipsStyle = 0

    /** Tool side (HwToolMainActivity) rather than the earn side. */
    @JvmField
    var toolMode = true

    fun isTool(): Boolean = toolMode

    override fun onCreate() {
        super.onCreate()
        // app and AppState.application are set before anything else, so the setup below and the
        // SDKs can already use the context.
        app = this
        AppState.application = this
        // This is true only for debuggable builds.
        isDebug = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // MMKV must be initialised before any read, so this comes before initSdk.
        MMKV.initialize(this)
        // This is registered before any activity is created, so every activity gets observed.
        AppLifecycleHelper.register(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationObserver())
        com.airbnb.lottie.utils.Logger.setInstance(LottieLogImpl())
        // initSdk runs last, so subclasses' SDK setup finds the store, the debug flag and the
        // lifecycle observers ready.
        initSdk()
    }

    open fun initSdk() {
    }

    open fun initMSdkModule() {
    }

    companion object {
        @JvmStatic
        lateinit var app: AppKT
    }
}
