package com.garrilix.common.app

import android.app.Application

/**
 * App-wide runtime state: the application context and the ad switches.
 */
object AppState {
    lateinit var application: Application

    /** Java callers reach the object as AppState.instance. */
    @JvmField
    val instance = this

    /** Steps added to the step service's count wherever today's steps are shown. */
    @JvmField
    var stepOffset = 0

    /** When set, the step counter takes acceleration peaks from 18.5 instead of 20.5. */
    @JvmField
    var lowPeakThreshold = false

    fun useLowPeakThreshold(): Boolean = lowPeakThreshold

    /** Ads are off when the current config closes them all. */
    fun isAdDisabled(): Boolean = unnamed.AppConfig.configBean.closeAllAd == 1
}
