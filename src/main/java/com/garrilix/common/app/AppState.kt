package com.garrilix.common.app

import android.app.Application

/**
 * App-wide runtime state: the application context and the ad switches.
 */
object AppState {
    lateinit var application: Application

    /** Ads are off when the current config closes them all. */
    fun isAdDisabled(): Boolean = unnamed.AppConfig.configBean.closeAllAd == 1
}
