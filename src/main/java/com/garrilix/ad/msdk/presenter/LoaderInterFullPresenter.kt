package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AdCodeIdUtils
import unnamed.AdReporter
import unnamed.AdSdkManager
import unnamed.Logger
import unnamed.StatisticsManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Loads an interstitial/full-screen video (the inter-full slot unless another code id is given)
 * and shows it; the counterpart of LoaderSplashPresenter.
 */
class LoaderInterFullPresenter(activity: Activity, private val codeId: () -> String = { AdCodeIdUtils.getCqpAdId() }) {
    private val logTag = "LoaderInterFullPresenter"
    private var activity: Activity? = activity
    private var adNative: TTAdNative? = null
    private var ad: TTFullScreenVideoAd? = null
    private var reporter: AdReporter? = null

    /** Why the ad is fetched, for the statistics (2: to compete with the splash). */
    private var status = 0

    interface InterFullCallback {
        fun onAdShow()
        fun onAdClose()
        fun onAdFail()
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    /** Loads an ad; null when none can be had. */
    suspend fun fetchInterFullAd(activity: Activity): TTFullScreenVideoAd? = withContext(Dispatchers.Main) {
        this@LoaderInterFullPresenter.activity = activity
        // A held ad that is ready is returned without a new load. Otherwise the coroutine resumes
        // when load calls done, after an error or a cache.
        ad?.takeIf { it.mediationManager?.isReady == true } ?: suspendCoroutine<TTFullScreenVideoAd?> { continuation ->
            load { continuation.resume(it) }
        }
    }

    private fun load(done: (TTFullScreenVideoAd?) -> Unit) {
        if (adNative == null) {
            try {
                adNative = AdSdkManager.get().createAdNative(activity)
            } catch (e: Exception) {
                // A failed creation resumes with null, so the caller is not left suspended.
                done(null)
                return
            }
        }
        val slot = AdSlot.Builder()
            .setCodeId(codeId())
            .setAdLoadType(TTAdLoadType.LOAD)
            .setOrientation(1)
            .setMediationAdSlot(MediationAdSlot.Builder().setMuted(false).setVolume(1f).setBidNotify(true).build())
            .build()
        StatisticsManager.getInstance().onEvent(activity, "count_inter_full_load", "$status")
        adNative?.loadFullScreenVideoAd(slot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String?) {
                Logger.d(logTag, "load error $code $message")
                ad = null
                done(null)
            }

            override fun onFullScreenVideoAdLoad(loaded: TTFullScreenVideoAd) {
                // Not returned yet, because the caller waits until the video is cached.
                ad = loaded
            }

            override fun onFullScreenVideoCached() {}

            override fun onFullScreenVideoCached(loaded: TTFullScreenVideoAd) {
                ad = loaded
                done(loaded)
            }
        })
    }

    /** Shows the fetched ad; an ad not fetched, or already shown, fails at once. */
    fun showInterFull(activity: Activity, moduleType: String, callback: InterFullCallback) {
        val shown = ad
        if (shown == null || shown.mediationManager?.isReady != true) {
            callback.onAdFail()
            return
        }
        // Cleared before showing, so this ad can't be shown twice and the next fetch loads a fresh
        // one.
        ad = null
        shown.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() {
                report(shown, "1", moduleType)
                callback.onAdShow()
            }

            override fun onAdVideoBarClick() {
                report(shown, "2", moduleType)
            }

            override fun onAdClose() {
                callback.onAdClose()
            }

            override fun onVideoComplete() {
                // A watched-through video is reported as type 3.
                report(shown, "3", moduleType)
            }

            override fun onSkippedVideo() {}
        })
        shown.showFullScreenVideoAd(activity)
    }

    private fun report(ad: TTFullScreenVideoAd, type: String, moduleType: String) {
        val info = ad.mediationManager?.showEcpm ?: return
        if (reporter == null) reporter = AdReporter()
        reporter?.report(info, "插全屏", type, moduleType)
    }
}
