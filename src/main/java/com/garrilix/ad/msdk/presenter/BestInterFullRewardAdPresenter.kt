package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Bundle
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.garrilix.common.app.AppState
import com.garrilix.common.dialog.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.AdCodeIdUtils
import unnamed.AdReporter
import unnamed.AdSdkManager
import unnamed.AppConfig
import unnamed.AppNameHelper
import unnamed.Logger
import unnamed.SingletonHolder
import unnamed.StatisticsManager

/**
 * Reward-video presenter with an interstitial/full-screen alternative: ad type 1 plays a reward
 * video (preloaded and kept ready), 2 an inter-full video. A VIP user, or rewardGoldAdSwitch 1,
 * gets the reward without an ad; with all ads off nothing is shown and no reward given.
 */
open class BestInterFullRewardAdPresenter protected constructor(
    activity: Activity,
    private val rewardCodeId: () -> String = { AdCodeIdUtils.getRewardId() },
) {
    // The shared instance is built from an Activity and starts preloading as soon as it exists.
    companion object : SingletonHolder<BestInterFullRewardAdPresenter, Activity>({ BestInterFullRewardAdPresenter(it) }) {
        const val AD_TYPE_REWARD = 1
        const val AD_TYPE_INTER_FULL = 2

        /** AdListener.onEvent codes. */
        const val EVENT_SHOW = 1
        const val EVENT_CLICK = 2
    }

    /** Step-by-step results for the reward handlers: progress 1 shown and 2 watched, then result/skip and close. */
    interface AdListener {
        fun skip(code: Int) {}
        fun onEvent(code: Int) {}
        fun onProgress(current: Int, total: Int) {}
        fun onResult(adType: Int, result: String?) {}
        fun onClose(adType: Int, msg: String?) {}
    }

    /** Events of one shown ad ([adEventType] as AdListener.onEvent) and the error when none could be shown. */
    interface Listener {
        fun onAdEvent(adId: Int, adEventType: Int)
        fun onAdError(adId: Int, errorMessage: String)
    }

    /** Outcome of one show: rewarded (onRewardVerify, then onSuccess), skipped, or failed. */
    interface RewardCallback {
        fun onSuccess(type: Int, adType: String?) {}
        fun onRewardVerify(type: Int, message: String) {}
        fun onAdFail(type: Int) {}
        fun skip(type: Int) {}
    }

    private val logTag = "BestInterFullRewardAd"
    private var activity: Activity? = activity
    private var adNative: TTAdNative? = null
    private var rewardAd: TTRewardVideoAd? = null
    private var loading = false
    // Holds a show that is waiting for a load. finishLoad runs it once and clears it.
    private var pending: (() -> Unit)? = null
    private var showLoading = true
    private var loadingDialog: LoadingDialog? = null
    private var reporter: AdReporter? = null
    private val interFull = LoaderInterFullPresenter(activity)
    // The Main dispatcher keeps the inter-full fetch and show on the UI thread. SupervisorJob
    // stops one failed launch from cancelling the others.
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    init {
        // Preloading at construction lets the first show often play without waiting.
        preload()
    }

    /** Whether a loading dialog covers the wait for an ad. */
    fun setEnabled(enabled: Boolean?) {
        // Null means the default, which is on.
        showLoading = enabled ?: true
    }

    /** Loads a reward video for later; the listener hears nothing until a show. */
    fun load(activity: Activity, moduleType: String, listener: AdListener) {
        // Only the activity is kept. It is used the next time the ad native object is created.
        this.activity = activity
        Logger.d(logTag, "load $moduleType")
        preload()
    }

    fun showAd(activity: Activity, moduleType: String, listener: AdListener) =
        show(activity, moduleType, AD_TYPE_REWARD, true, listener, null)

    /**
     * [adType] 1 reward video, 2 inter-full video. With [autoShow] false an ad that isn't ready
     * yet is not waited for: the show fails and the preload goes on.
     */
    @JvmOverloads
    fun showAd(activity: Activity, moduleType: String, callback: RewardCallback?, adType: Int? = AD_TYPE_REWARD, autoShow: Boolean? = true) =
        show(activity, moduleType, adType ?: AD_TYPE_REWARD, autoShow ?: true, null, callback)

    private fun show(activity: Activity, moduleType: String, adType: Int, autoShow: Boolean, listener: AdListener?, callback: RewardCallback?) {
        this.activity = activity
        Logger.d(logTag, "show $moduleType type=$adType")
        // This check comes before the ads-off check, so a VIP user or switch value 1 gets the
        // reward even when all ads are off.
        if (AppState.isVip() || AppConfig.configBean.rewardGoldAdSwitch == 1) {
            listener?.onResult(adType, moduleType)
            listener?.onClose(adType, moduleType)
            callback?.onRewardVerify(adType, moduleType)
            callback?.onSuccess(adType, null)
            return
        }
        if (AppState.isAdDisabled()) {
            listener?.skip(adType)
            callback?.onAdFail(adType)
            return
        }
        // Inter-full uses its own loader and never touches the reward preload or the loading
        // dialog.
        if (adType == AD_TYPE_INTER_FULL) {
            showInterFull(activity, moduleType, listener, callback)
            return
        }
        // An ad counts only when its mediation manager reports ready. An ad that is already used
        // or not yet cached is not played.
        val ready = rewardAd?.takeIf { it.mediationManager?.isReady == true }
        if (ready != null) {
            play(activity, ready, moduleType, listener, callback)
            return
        }
        if (!autoShow) {
            preload()
            listener?.skip(adType)
            callback?.onAdFail(adType)
            return
        }
        if (showLoading) {
            // Dismisses any earlier dialog so two dialogs don't stack.
            loadingDialog?.dismissDialog()
            loadingDialog = LoadingDialog(activity, "加载中,请稍候...", false, true).also { it.show() }
        }
        // A second show before the load ends replaces this one.
        pending = {
            dismissLoading()
            val ad = rewardAd?.takeIf { it.mediationManager?.isReady == true }
            if (ad != null) {
                play(activity, ad, moduleType, listener, callback)
            } else {
                listener?.skip(adType)
                callback?.onAdFail(adType)
            }
        }
        // If a load is already running, this returns at once, and the pending show runs when that
        // load finishes.
        preload()
    }

    private fun dismissLoading() {
        loadingDialog?.dismissDialog()
        loadingDialog = null
    }

    private fun preload() {
        // Only one load runs at a time, and no load starts while a ready ad is held.
        if (loading || rewardAd?.mediationManager?.isReady == true) return
        if (adNative == null) {
            try {
                adNative = AdSdkManager.get().createAdNative(activity)
            } catch (e: Exception) {
                // This also runs the pending show, which then fails because there is no ad.
                finishLoad()
                return
            }
        }
        // Set only after adNative exists, so a failed creation never leaves loading stuck at true.
        loading = true
        val slot = AdSlot.Builder()
            .setCodeId(rewardCodeId())
            .setAdLoadType(TTAdLoadType.LOAD)
            .setRewardName(AppNameHelper.getRewardName())
            .setRewardAmount(1)
            .setUserID(AppState.getUserId())
            .setOrientation(1)
            .setMediationAdSlot(MediationAdSlot.Builder().setMuted(false).setVolume(1f).setBidNotify(true).build())
            .build()
        adNative?.loadRewardVideoAd(slot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                Logger.d(logTag, "load error $code $message")
                StatisticsManager.getInstance().onEvent(activity, "count_reward_video_load_fail", "$code")
                rewardAd = null
                // Runs the pending show, which reports failure because rewardAd is now null.
                finishLoad()
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                // Kept, but the load is not finished yet. The pending show waits for the cached
                // callback so the video can play.
                rewardAd = ad
            }

            override fun onRewardVideoCached() {}

            override fun onRewardVideoCached(ad: TTRewardVideoAd) {
                rewardAd = ad
                // Only the cached callback ends a successful load.
                finishLoad()
            }
        })
    }

    private fun finishLoad() {
        loading = false
        val run = pending
        pending = null
        // Cleared before running, so a show started from inside the callback can set a new
        // pending.
        run?.invoke()
    }

    private fun play(activity: Activity, ad: TTRewardVideoAd, moduleType: String, listener: AdListener?, callback: RewardCallback?) {
        // Any valid onRewardArrived counts, even if the callback fires more than once.
        var rewarded = false
        // Stays true from here until the ad closes.
        AppState.setAdShowing(true)
        ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                report(ad, "1", moduleType)
                listener?.onEvent(EVENT_SHOW)
                listener?.onProgress(1, 2)
            }

            override fun onAdVideoBarClick() {
                report(ad, "2", moduleType)
                listener?.onEvent(EVENT_CLICK)
            }

            override fun onVideoComplete() {
                listener?.onProgress(2, 2)
            }

            override fun onVideoError() {}

            override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {}

            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                rewarded = rewarded || isRewardValid
            }

            override fun onSkippedVideo() {}

            override fun onAdClose() {
                AppState.setAdShowing(false)
                // Each ad plays once. Dropping it lets the preload below fetch the next one.
                rewardAd = null
                if (rewarded) {
                    report(ad, "3", moduleType)
                    listener?.onResult(AD_TYPE_REWARD, moduleType)
                    callback?.onRewardVerify(AD_TYPE_REWARD, moduleType)
                    // The callback receives the shown eCPM in its adType argument.
                    callback?.onSuccess(AD_TYPE_REWARD, ad.mediationManager?.showEcpm?.ecpm)
                } else {
                    listener?.skip(AD_TYPE_REWARD)
                    callback?.skip(AD_TYPE_REWARD)
                }
                // onClose always comes after the result or the skip.
                listener?.onClose(AD_TYPE_REWARD, moduleType)
                preload()
            }
        })
        ad.showRewardVideoAd(activity)
    }

    private fun showInterFull(activity: Activity, moduleType: String, listener: AdListener?, callback: RewardCallback?) {
        scope.launch {
            // Suspends until an ad is cached or the load fails.
            if (interFull.fetchInterFullAd(activity) == null) {
                listener?.skip(AD_TYPE_INTER_FULL)
                callback?.onAdFail(AD_TYPE_INTER_FULL)
                return@launch
            }
            interFull.showInterFull(activity, moduleType, object : LoaderInterFullPresenter.InterFullCallback {
                override fun onAdShow() {
                    listener?.onEvent(EVENT_SHOW)
                }

                override fun onAdClose() {
                    listener?.onResult(AD_TYPE_INTER_FULL, moduleType)
                    listener?.onClose(AD_TYPE_INTER_FULL, moduleType)
                    callback?.onSuccess(AD_TYPE_INTER_FULL, null)
                }

                override fun onAdFail() {
                    listener?.skip(AD_TYPE_INTER_FULL)
                    callback?.onAdFail(AD_TYPE_INTER_FULL)
                }
            })
        }
    }

    private fun report(ad: TTRewardVideoAd, type: String, moduleType: String) {
        // With no eCPM info, nothing is reported. The reporter is created on the first report.
        val info = ad.mediationManager?.showEcpm ?: return
        if (reporter == null) reporter = AdReporter()
        reporter?.report(info, "激励视频", type, moduleType)
    }

    /** Plays a reward video for callback [type]; a watched video posts that type's reward event. */
    fun show(activity: Activity, type: Int) {
        val handler = unnamed.RewardCallbackHandler(activity, type)
        showAd(activity, handler.getModuleTypeName(), unnamed.RewardAdCallbackAdapter(handler))
    }
}
