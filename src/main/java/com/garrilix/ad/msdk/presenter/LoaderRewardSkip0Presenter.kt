/*
 * Loads, caches and shows a rewarded video ad through the ad SDK, and turns the ad's events into
 * one success or failure result for a TaskCallback. Construction starts a load. The load listener
 * stores the ad in loadedAd and, once it is cached, either plays it through showRewardAd when
 * isShowing marks a pending show, or wakes awaitRewardAd through cacheCallback. showRewardVideo
 * resets the flags for a round and calls showRewardAd, which attaches the interaction and
 * play-again listeners; these report show, click and finish events and call setCallback, which
 * settles the round. Three CountDownTimers guard the loading dialog, the show and ks playback, and
 * release cancels all three, while the state is shared in plain mutable fields.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdPlayAgainController
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.garrilix.common.app.AppState
import com.garrilix.common.dialog.LoadingDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import me.hgj.jetpackmvvm.util.LogUtils

import unnamed.ActivityUtils
import unnamed.AdCodeIdUtils
import unnamed.AdReporter
import unnamed.AdSdkManager
import unnamed.AppConfig
import unnamed.AppNameHelper
import unnamed.ClickThrottle
import unnamed.Logger
import unnamed.MmkvStore
import unnamed.StatisticsManager
import unnamed.TaskCallback
import unnamed.ToastUtils2

/**
 * The constructor activity is used by the init block's first load; showRewardVideo and
 * awaitRewardAd later replace the stored reference.
 */
class LoaderRewardSkip0Presenter  constructor(activity: Activity) {

    /**
     * A 20s guard started after a non-ks ad is asked to show; onAdShow cancels it, so it fires
     * only when no show is reported.
     */
    private var showTimeOutTimer: CountDownTimer? = null

    //结果回调通知
    private var callBackListener: TaskCallback? = null

    //广告加载时的类型
    private var modelType = ""

    //超时定时器
    private var timeOutTimer: CountDownTimer? = null


    //loading弹窗
    private var loadingDialog: LoadingDialog? = null

    //20s超时  防止没有回到调 设定一个20s时间结束弹窗
    private var loadingTimer: CountDownTimer? = null


    /**
     * Limits the click report to once per shown ad; showRewardAd and the play-again show and close
     * events reset it.
     */
    private var hasReportedClick = false

    /**
     * Incremented by init and retryLoad before each load, and reset to 0 on load, on cache and on
     * giving up. onError retries while it is 2 or less, so counts 1 and 2 retry and a failure at 3
     * gives up, which makes three attempts in a row.
     */
    private var loadTryCount = 0

    //只通知一次本轮视频观看完成
    private var rewardCallbackSent = false

    /**
     * The ad currently being shown, copied from loadedAd in showRewardAd; the listeners read its
     * showEcpm for reports and for the ks check.
     */
    private var rewardAd: TTRewardVideoAd? = null

    //是否点击了激励视频加载
    private var isShowing = false

    //广告加载对象
    private var adNative: TTAdNative? = null

    //激励视频加载广告接口
    private var loadedAd: TTRewardVideoAd? = null

    //广告展示重试次数
    private var showRetryCount: Int = 0

    //视频加载成功
    private var loadSuccess = false

    /**
     * Created on the first report and reused after that.
     */
    private var reportManager: AdReporter? = null

    //是否老用户模式
    private var isOldModel = false

    /**
     * Limits the show report and show statistic to once per ad; showRewardVideo and the play-again
     * events reset it.
     */
    private var showReported = false

    /**
     * Used only by awaitRewardAd to start loading on the main dispatcher; SupervisorJob keeps one
     * failed child from cancelling the scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Used to create adNative, to show the ad and to check liveness before a dialog is opened.
     */
    private var activity: Activity? = activity

    private val TAG = "LoaderRewardSkip0Presenter"

    //视频播放过程是否允许奖励
    private var isRewardVerify = false
    /**
     * A one-shot hook installed by awaitRewardAd. It gets true from onRewardVideoCached when no
     * show is pending, and false from the final load error or the loading timeout. The default
     * no-op makes these calls harmless when nobody is waiting.
     */
    private var cacheCallback: (Boolean) -> Unit = {}
    /**
     * Set only when a cached ad is kept for later instead of played; awaitRewardAd measures the
     * ad's age from it.
     */
    private var cacheTime = 0L//广告缓存时间
    /**
     * 10 × 60 × 1000 = 600000 ms, so an ad cached 9 minutes ago (540000 ms) is reused and one
     * cached 11 minutes ago is loaded again.
     */
    private var cacheValidMillis = 10 * 60 * 1000L//广告缓存多少毫秒后无效
    /**
     * Only read in the show log.
     */
    private var requestId = ""


    /**
     * 广告交互回调
     */
    private val interactionListener: RewardAdInteractionListener =
        object : RewardAdInteractionListener {
            //广告点击跳过回调
            override fun onSkippedVideo() {
                Logger.i(TAG, "onSkippedVideo")
            }


            // Stops both playback timers and the dialog, and clears loadSuccess so the ad on
            // screen is not offered again. It then preloads the next ad with isShowing false, so
            // that ad is kept in cache rather than played.
            override fun onAdShow() {
                callBackListener?.onProgress(2)
                Log.e(TAG, "onRewardAdShow----")
                // Cleared so that only an onRewardArrived during this playback can make
                // setCallback succeed.
                isRewardVerify = false
                cancelShowTimer()
                cancelTimeOut()
                dismissDialog()
                loadSuccess = false
                //展示上报
                onRewardShown(rewardAd?.mediationManager?.showEcpm, false)
                isShowing = false
                //广告播放后预加载刷新 激励视频
                retryLoad()
            }


            override fun onVideoComplete() {

            }

            // No loading timer is started on this path. The dialog closes when the reloaded ad
            // shows, or when the third failed load dismisses it.
            override fun onVideoError() {
                //播放异常回调 进行加载，加载过程显示弹窗，加载成功回调则直接播放
                isShowing = true
                retryLoad()
                dismissDialog()
                showLoadingDialog()

            }

            // Ignored; the reward state comes from onRewardArrived.
            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String?,
                errorCode: Int,
                errorMsg: String?
            ) {

            }

            // Goes through reportRewardClick, so repeated taps on the same ad report once.
            override fun onAdVideoBarClick() {
                reportRewardClick(rewardAd?.mediationManager?.showEcpm)
            }


            //观看完成回调
            public override fun onRewardArrived(
                isRewardValid: Boolean,
                rewardType: Int,
                extraInfo: Bundle?
            ) {
                // For ks ads the round is settled here, as soon as the reward arrives; for other
                // networks it waits for onAdClose. For example, a ks ad with isRewardValid true
                // reaches setCallback's success path and sets rewardCallbackSent, so the close
                // event and the 30s timer skip it later.
                Log.e(TAG, "onRewardArrived--isRewardValid-" + isRewardValid + "-")
                isRewardVerify = isRewardValid
                rewardAd?.mediationManager?.showEcpm?.run {
                    Log.e(TAG, "onRewardArrived--sdkName-" + sdkName)
                    if (sdkName == "ks") {
                        if (!rewardCallbackSent) {
                            setCallback()
                            reportVideoWatchFinish()
                        }
                    }
                }
            }

            override fun onAdClose() {
                val sdkName = rewardAd?.mediationManager?.showEcpm?.sdkName
                Log.e(TAG, "onAdClose---sdkName-" + sdkName)
                // Settles the round for ad networks other than ks. If no valid reward arrived,
                // isRewardVerify is still false and setCallback reports onFailure. For ks, close
                // does nothing, because onRewardArrived or the 30s timer settle the round.
                if (rewardAd != null && rewardAd?.mediationManager?.showEcpm?.sdkName != "ks") {
                    if (!rewardCallbackSent) {
                        setCallback()
                        reportVideoWatchFinish()
                    }
                }
            }


        }

    /**
     * 广告上报
     */
    private fun reportAdEvent(ecpmInfo: MediationAdEcpmInfo, adType: String, isPlayAgain: Boolean) {
        // Callers pass "1" from show and timeout reports, "2" from the click report and "3" from
        // watch finish. A play-again show adds a suffix to modelType.
        if (reportManager == null) {
            reportManager = AdReporter()
        }
        reportManager?.report(ecpmInfo, "激励视频", adType, modelType + (if (isPlayAgain) "再看一个" else ""))
    }

    //重新加载
    private fun retryLoad() {

        // Apart from init, this is the only path into loadRewardAd, so every load counts toward
        // the limit in onError.
        this.loadTryCount++
        loadRewardAd()
    }


    /**
     * 展示加载弹框
     */
    private fun showLoadingDialog() {
        Logger.i(TAG, "initDialog show 0")
        // Opens no dialog for a dead activity. The previous dialog is dismissed first, so
        // loadingDialog holds at most one.
        if (!ActivityUtils.isAlive(activity)) {
            return
        }
        loadingDialog?.dismissDialog()
        loadingDialog = LoadingDialog(activity, "加载中,请稍候...", false, true)
        loadingDialog?.show()
    }



    /**
     * 视频播放完成
     */
    private fun reportVideoWatchFinish() {
        // Reports nothing when the shown ad has no ecpm info.
        val ecpmInfo = rewardAd?.mediationManager?.showEcpm ?: return
        Logger.d(
            TAG,
            "adReportVideoWatchFinish adReport click id = " + (rewardAd?.mediationManager?.showEcpm?.slotId)
        )
        reportAdEvent(ecpmInfo, "3", false)
    }

    //20s超时 防止没有回到调 设定一个20s时间结束弹窗
    private fun startLoadingTimeOut() {
        // Does nothing while a timer exists, so retries within a round don't push the 20s limit
        // back. onRewardVideoCached, this timer's own finish and release clear it.
        if (loadingTimer != null) {
            return
        }
        Logger.i(TAG, "Video startLoadingTimeOut")
        loadingTimer = object : CountDownTimer(20000, 1000) {
            override fun onFinish() {
                // Clears isShowing so a late cache does not play an ad on its own, and resolves a
                // waiting awaitRewardAd with false.
                isShowing = false
                ToastUtils2.show("状态准备未就绪，请稍后再试")
                cancelLoadingTimer()
                dismissDialog()
                cacheCallback.invoke(false)
            }

            override fun onTick(millisUntilFinished: Long) {}
        }
        loadingTimer?.start()
    }


    private fun setCallback() {
        // Without a verified reward this clears the ad-showing flag, reports failure and returns,
        // leaving rewardCallbackSent false and the listener attached, so a later verified event in
        // the same round can still succeed.
        if (!isRewardVerify) {
            Logger.d(TAG, "setCallback isRewardVerify = false")
            AppState.instance.setAdShowing(false)
            callBackListener?.onFailure()
            return
        }
        // On the success path the reward flag is used up and rewardCallbackSent blocks the other
        // settle paths in this round.
        isRewardVerify = false
        AppState.instance.setAdShowing(false)
        rewardCallbackSent = true
        Logger.d(TAG, "setCallback moduleType = $modelType")
        //观看完毕
        StatisticsManager.getInstance().onEvent(
            AppState.instance,
            "count_reward_video_play_complete",
            if (isOldModel) "old" else "new"
        )
        Logger.d(TAG, "rewardVideoAd Callback")
        callBackListener?.success()
        // Dropping the listener makes later onProgress, success and failure calls no-ops until
        // showRewardVideo sets a new one.
        callBackListener = null
    }


    private fun reportRewardClick(ecpmInfo: MediationAdEcpmInfo?) {
        // Skips a null ecpm, and any tap after the first on the same ad.
        if (ecpmInfo == null || hasReportedClick) {
            return
        }
        hasReportedClick = true
        Logger.i(TAG,"onRewardedAdClick")
        reportAdEvent(ecpmInfo, "2", false)
    }




    private fun showRewardAd() {
        // A dead activity marks the cache as invalid, so the ready check below takes the reload
        // path instead of showing.
        if (!ActivityUtils.isAlive(activity)) {
            Logger.d(TAG, "showRewardAd 设置缓存失效 loadSuccess = false")
            loadSuccess = false
        }

        // Marks an ad as showing before the branch; setCallback is what clears the flag again.
        AppState.instance.setAdShowing(true)
        AppState.instance.setRewardLoading(false)
        isOldModel = AdCodeIdUtils.isOldUser()
        AppState.instance.setAdState(0)
        hasReportedClick = false
        Logger.d(TAG, "showRewardAd loadSuccess = $loadSuccess")
        callBackListener?.onProgress(1)
        // loadedAd keeps its reference, while rewardAd is the copy the listeners read.
        rewardAd = loadedAd
        Log.d(TAG, "showRewardAd TTRewardAd isReady = ${rewardAd?.mediationManager?.isReady}")

        // A missing, unloaded or not-ready ad is not shown. Instead the dialog is shown and a
        // reload is queued with isShowing set, so onRewardVideoCached plays it. After more than 3
        // retries this closes the dialog and reports failure (the cache callback has already
        // stopped the loading timer).
        if (!loadSuccess || rewardAd == null || rewardAd?.mediationManager?.isReady != true) {
            showLoadingDialog()
            //出现特殊情况， 清理之前缓存 重新做一次加载
            rewardAd = null
            // showRetryCount starts at 0 in each round, so the first four not-ready calls (counts
            // 0 to 3) reload and the fifth, at 4, gives up. setCallback then reports failure,
            // because showRewardVideo cleared isRewardVerify.
            if (showRetryCount > 3) {
                Logger.d(TAG, "---广告加载失败重试次数大于3次---")
                dismissDialog()
                setCallback()
                return
            }
            showRetryCount++
            startLoadingTimeOut()
            isShowing = true
            retryLoad()
        } else {
            Logger.i(TAG, "showRewardAd 展示")
            // A non-null local copy, which shadows the field for the calls below.
            val rewardAd = rewardAd ?: return
            //设置激励视频广告交互监听
            rewardAd.setRewardAdInteractionListener(interactionListener)
            // One instance serves as the play-again listener and is also handed to the controller,
            // so the controller can pass it the next play count.
            val videoPlayAgainListener = PlayAgainListener()
            //设置激励视频再看一个广告监听
            rewardAd.setRewardPlayAgainInteractionListener(videoPlayAgainListener)
            //设置再看一个控制器
            val interactionController = PlayAgainController()
            interactionController.setPlayAgainListener(videoPlayAgainListener)
            rewardAd.setRewardPlayAgainController(interactionController)

            rewardAd.showRewardVideoAd(activity)
            // onAdShow cancels both timers, so they fire only if no show is reported. The ks one
            // runs 30s and also settles the round; the other runs 20s and only reloads.
            if ("ks" == rewardAd.mediationManager?.showEcpm?.sdkName){
                startTimeOut()
            }else{
                startShowTimeOut()
            }
        }
    }

    /**
     * Starts the first load at construction with loadTryCount 1, so an ad may already be cached by
     * the first show.
     */
    init {
        this.loadTryCount++
        loadRewardAd()
    }

    /**
     * 激励视频展示上报
     */
    private fun onRewardShown(ecpmInfo: MediationAdEcpmInfo?, isPlayAgain: Boolean) {
        // Does nothing without ecpm info; the log includes the bidding type.
        ecpmInfo ?: return
        Logger.i(
            TAG,
            "onRewardedAdShow" + " ad RequestId = $requestId" + " getReqBiddingType() = " + ecpmInfo.reqBiddingType
        )
        // Only the first show of an ad reports; later calls for the same ad are skipped until
        // showReported is reset.
        if (!showReported) {
            showReported = true
            reportAdEvent(ecpmInfo, "1", isPlayAgain)
            //观看激励视频次数
            StatisticsManager.getInstance().onEvent(
                AppState.instance,
                "count_reward_video_load_show",
                if (isOldModel) "old" else "new"
            )
        }
    }

    /**
     * 展示视频弹窗超时
     */
    private fun startShowTimeOut() {
        if (showTimeOutTimer != null) {
            return
        }
        Logger.i(TAG, "Video startShowTimeOut")
        showTimeOutTimer = object : CountDownTimer(20000, 1000) {
            override fun onFinish() {
                cancelShowTimer()
                StatisticsManager.getInstance().onEvent(
                    AppState.instance,
                    "count_reward_video_time_out",
                    if (isOldModel) "old" else "new"
                )
                // Clears loadSuccess and isShowing so the reload below is kept in cache rather
                // than played at once.
                loadSuccess = false
                isShowing = false
                ToastUtils2.show("状态准备未就绪，请稍后再试")
                dismissDialog()
                retryLoad()
            }


            override fun onTick(millisUntilFinished: Long) {}
        }
        showTimeOutTimer?.start()

    }



    private fun cancelShowTimer() {
        Logger.i(TAG, "Video cancelShowTimer")
        showTimeOutTimer?.cancel()
        showTimeOutTimer = null
    }

    /**
     * 视频播放超时
     */
    private fun startTimeOut() {
        // Does nothing while a timer exists. The 30s timer is started only for ks ads.
        if (timeOutTimer != null) {
            return
        }
        Logger.i(TAG, "Video startTimeOut")
        timeOutTimer = object : CountDownTimer(30000, 1000) {
            override fun onFinish() {
                loadSuccess = false
                isShowing = false
                // Starts a reload first. If no result was sent yet, it reports a load event and
                // calls setCallback, which ends in onFailure unless a reward has already been
                // verified.
                retryLoad()
                if (!rewardCallbackSent) {
                    reportRewardLoad()
                    Log.e(TAG, "timeout-callBack")
                    setCallback()
                }
                dismissDialog()
                cancelTimeOut()
            }

            override fun onTick(millisUntilFinished: Long) {}
        }
        timeOutTimer?.start()


    }

    private fun dismissDialog() {
        // Safe to call with no dialog open; the reference is cleared so showLoadingDialog starts
        // fresh.
        loadingDialog?.dismissDialog()
        loadingDialog = null
        Logger.i(TAG, "shutDialog onDismiss")
    }

    /**
     * 激励视频加载上报
     */
    private fun reportRewardLoad() {
        // Reports nothing when the shown ad has no ecpm info.
        val ecpmInfo = rewardAd?.mediationManager?.showEcpm ?: return
        reportAdEvent(ecpmInfo, "1", false)
    }

    private fun cancelTimeOut() {
        Logger.i(TAG, "Video cancelTimerOut")
        timeOutTimer?.cancel()
        timeOutTimer = null
    }

    private fun cancelLoadingTimer() {
        Logger.i(TAG, "Video cancelLoadingTimer")
        loadingTimer?.cancel()
        loadingTimer = null
    }

    /**
     * 广告加载
     */
    private fun loadRewardAd() {
        // adNative is created once. If creating it throws, the load returns without touching
        // cacheCallback, so an awaitRewardAd caller resumes only when the 20s loading timer fires.
        if (adNative == null) {
            try {
                adNative = AdSdkManager.get().createAdNative(activity)
            } catch (e: Exception) {
                return
            }
        }
        Log.d(TAG, "loadRewardAd-isShow:" + isShowing)
        Log.e(TAG, "加载的广告位id:" + AdCodeIdUtils.getSkipRewardId())
        // The slot uses the skip reward code id, reward amount 3 and orientation 1, and passes one
        // extra string per network, with the code id under gromoreExtra.
        var adSlot =
            AdSlot.Builder().setCodeId(AdCodeIdUtils.getSkipRewardId()).setAdLoadType(
                TTAdLoadType.LOAD
            ).setRewardName(AppNameHelper.getRewardName())
                .setRewardAmount(3)
                .setUserID(AppState.instance.getUserId())
                .setOrientation(1)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setMuted(false)
                        .setVolume(0F)
                        .setBidNotify(true)
                        .setUseSurfaceView(false)
                        .setExtraObject("pangle", "pangle media_extra")
                        .setExtraObject("gdt", "gdt custom data")
                        .setExtraObject("ks", "ks custom data")
                        .setExtraObject("gromoreExtra", AdCodeIdUtils.getSkipRewardId())
                        .build()
                )
                .build()
        StatisticsManager.getInstance().onEvent(
            AppState.instance,
            "count_reward_video_load",
            if (isOldModel) "old" else "new"
        )

        adNative?.loadRewardVideoAd(adSlot, object : RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                loadSuccess = false
                // Trace: a failure at count 1 or 2 calls retryLoad, which raises the count; a
                // failure at 3 resets it to 0 and resolves any awaiter with false.
                if (loadTryCount > 2) {//广告失败，最多重试2次
                    this@LoaderRewardSkip0Presenter.loadTryCount = 0
                    // The dialog is closed only when a show was waiting for this load.
                    if (isShowing) {
                        dismissDialog()
                    }
                    StatisticsManager.getInstance().onEvent(
                        AppState.instance,
                        "count_reward_video_load_fail", "$code $message"
                    )
                    cacheCallback.invoke(false)
                } else {
                    retryLoad()
                }
                Log.e(
                    TAG,
                    "load RewardVideo ad error : $code, $message loadTryCount = $loadTryCount"
                )
            }

            // Marks the ad as loaded; isShowing and cacheTime are handled only once
            // onRewardVideoCached fires.
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                loadedAd = ad
                loadSuccess = true
                this@LoaderRewardSkip0Presenter.loadTryCount = 0;
                Log.e(TAG, "load RewardVideo ad success !")
                if (loadedAd != null) {
                    Logger.i(TAG, "showEcpm: ${loadedAd?.mediationManager?.showEcpm}")
                }

                Log.e(TAG,"load RewardVideo ad success !")
                // Only logs the bidding levels and the load info.
                loadedAd?.mediationManager?.run {
                    if (!multiBiddingEcpm.isNullOrEmpty()) {
                        multiBiddingEcpm?.forEach {
                            it?.let {
                                Logger.i(TAG,"多阶+client相关信息 AdNetworkPlatformId" + it.slotId + "  ReqBiddingType:" + it.reqBiddingType + "  ecpm:" + it.ecpm + "  LevelTag:" + it.levelTag + "  ErrorMsg:" + it.errorMsg)
                            }
                        }
                    }

                    Log.e(TAG,"load RewardVideo ad success $isReady")

                    Logger.d(TAG, "reward ad loadinfos: ${loadedAd?.mediationManager?.adLoadInfo}")

                }



            }

            override fun onRewardVideoCached() {
                // The loading timer is cancelled first, so its 20s finish cannot later resolve the
                // awaiter with false. ClickThrottle.reset lets the next showRewardVideo pass at
                // once.
                cancelLoadingTimer()
                this@LoaderRewardSkip0Presenter.loadTryCount = 0
                StatisticsManager.getInstance().onEvent(
                    AppState.instance,
                    "count_reward_video_load_success",
                    if (isOldModel) "old" else "new"
                )
                Log.d(TAG, "onRewardVideoCached....缓存成功-isShow:" + isShowing)
                ClickThrottle.reset()
                loadSuccess = true
                // When a show is waiting, the flag is cleared and the ad plays. Otherwise the ad
                // stays cached, its age is measured from now and the awaiter is resumed with true.
                if (isShowing) {
                    isShowing = false
                    showRewardAd()
                } else {
                    cacheCallback.invoke(true)//缓存成功
                    cacheTime = System.currentTimeMillis()
                }
            }

            // This overload is ignored; the no-argument version drives the flow.
            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {

            }

        })
    }


    /**
     * 再看一个广告交互监听
     */
    inner class PlayAgainListener : RewardAdInteractionListener {
        /**
         * Takes its value from the controller's play count when a play-again ad shows, and is used
         * only in logs.
         */
        private var showIndex = 0
        private var maxPlayAgain = 1//播放次数

        fun setPlayAgainCount(maxPlayAgain: Int) {
            this.maxPlayAgain = maxPlayAgain
        }

        /**
         * A play-again show clears the reward flag and the show and click flags, so the extra ad
         * gets its own reports, with the play-again suffix. It does not reload or touch
         * loadSuccess.
         */
        override fun onAdShow() {
            callBackListener?.onProgress(2)
            this.showIndex = maxPlayAgain
            Logger.d(TAG, "onRewardedAdShow---play again")
            Logger.d(
                TAG,
                "Callback --> 第 $showIndex 次再看 rewardPlayAgain show"
            )
            isRewardVerify = false
            StatisticsManager.getInstance().onEvent(
                AppState.instance,
                "count_reward_video_load_show", if (isOldModel) "old" else "new"
            )
            // A read-modify-write of the stored counter, so a stored 4 becomes 5.
            val showTimes: Int =
                MmkvStore.getInt("KEY_SHOW_VIDEO_TIMES", 0) + 1
            MmkvStore.putInt("KEY_SHOW_VIDEO_TIMES", showTimes)
            Logger.i(
                TAG,
                "onRewardedAdShow---play again showTimes = " + showTimes + "  " + (null == rewardAd?.mediationManager?.showEcpm)
            )

            showReported = false
            hasReportedClick = false
            onRewardShown(rewardAd?.mediationManager?.showEcpm, true)
        }

        override fun onAdVideoBarClick() {
            reportRewardClick(rewardAd?.mediationManager?.showEcpm)
            Logger.d(TAG, "onAdVideoBarClick---play again")
            Logger.d(
                TAG,
                "Callback --> 第 $showIndex 次再看 rewardPlayAgain bar click"
            )
        }

        /**
         * Only resets the report flags for the next ad; the round is not settled here.
         */
        override fun onAdClose() {
            hasReportedClick = false
            showReported = false
        }


        override fun onVideoComplete() {
            Logger.d(TAG, "onVideoComplete---play again")
            Logger.d(
                TAG,
                "Callback --> 第 $showIndex 次再看 rewardPlayAgain complete"
            )
        }

        override fun onVideoError() {
            Logger.d(TAG, "onVideoError---play again")
            Logger.d(
                TAG,
                "Callback --> 第 $showIndex 次再看 rewardPlayAgain error"
            )
        }

        override fun onSkippedVideo() {
            Logger.d(TAG, "onSkippedVideo---play again")
            Logger.d(
                TAG,
                "Callback --> 第 $showIndex 次再看 rewardPlayAgain has onSkippedVideo"
            )
        }

        override fun onRewardVerify(
            rewardVerify: Boolean,
            rewardAmount: Int,
            rewardName: String?,
            errorCode: Int,
            errorMsg: String?
        ) {
            Logger.d(TAG, "onRewardVerify---play again")
        }

        override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
            Logger.d(TAG, "onRewardArrived---play again")
            // Follows the same ks rule as the main listener: ks settles on reward arrival, other
            // networks are left to the close paths.
            isRewardVerify = isRewardValid
            rewardAd?.mediationManager?.showEcpm?.run {
                if (sdkName == "ks") {
                    if (!rewardCallbackSent) {
                        setCallback()
                        reportVideoWatchFinish()
                    }
                }
            }
        }
    }

    /**
     * Always allows another play. The reward amount is nextPlayAgainCount as a string, so a count
     * of 2 becomes "2", and the same count is passed to the listener.
     */
    inner class PlayAgainController : RewardAdPlayAgainController {
        private var playAgainListener: PlayAgainListener? = null

        override fun getPlayAgainCondition(
            nextPlayAgainCount: Int,
            callback: RewardAdPlayAgainController.Callback
        ) {
            Logger.d(
                TAG,
                "getPlayAgainCondition---play again nextPlayAgainCount=$nextPlayAgainCount"
            )
            //允许再看一个，传入true
            val bundle = Bundle()
            bundle.putBoolean("play_again_allow", true)
            //设置奖励名称
            bundle.putString("play_again_reward_name", AppNameHelper.getRewardName())
            //设置奖励数量
            bundle.putString("play_again_reward_amount", "$nextPlayAgainCount")
            playAgainListener?.setPlayAgainCount(nextPlayAgainCount)
            callback.onConditionReturn(bundle)
        }

        fun setPlayAgainListener(playAgainListener: PlayAgainListener?) {
            this.playAgainListener = playAgainListener
        }
    }

    /**
     * Cancels the three timers only; the dialog, listeners and cached ad stay.
     */
    fun release() {
        cancelTimeOut()
        cancelLoadingTimer()
        cancelShowTimer()
    }

    fun showRewardVideo(
        activity: Activity,
        modelType: String,
        callBackListener: TaskCallback
    ) {
        Logger.i(TAG, "showRewardVideo modelType = $modelType")
        // A repeat within 5000 ms under the same key is dropped only while an ad is marked as
        // showing; otherwise the call goes on.
        if (!ClickThrottle.allowClick("showRewardSkip0", 5000)) {
            if (AppState.instance.isShowingAd()) {
                Logger.i(TAG, "2 点击太快 showType = ")
                return
            }
        }
        // These resets start a new round: the reward flag, the show report, the retry count and
        // the sent flag.
        isRewardVerify = false
        isOldModel = AdCodeIdUtils.isOldUser()
        this.activity = activity
        showReported = false
        showRetryCount = 0
        rewardCallbackSent = false
        this.modelType = modelType
        this.callBackListener = callBackListener
        // When an ad is already marked as showing, or the switch equals 1, no ad is shown:
        // isRewardVerify is forced true, so setCallback reports success at once.
        if (!AppState.instance.isShowingAd() && AppConfig.configBean.rewardGoldAdSwitch != 1) {
            Log.d(TAG, "showRewardVideo-isShow:" + isShowing)
            showRewardAd()
        } else {
            isRewardVerify = true//不展示广告时直接按奖励回调
            setCallback()
        }
    }

    suspend fun awaitRewardAd(activity: Activity?): TTRewardVideoAd? {
        // Returns null right away, without loading, when the switch equals 1.
        if (AppConfig.configBean.rewardGoldAdSwitch == 1) {
            //激励加钱广告开关
            return null
        }
        // The cached ad is returned only if it loaded, reports ready and is younger than
        // cacheValidMillis.
        if (loadSuccess && loadedAd != null && loadedAd?.mediationManager?.isReady == true && System.currentTimeMillis() - cacheTime < cacheValidMillis) {
            LogUtils.debugInfo(TAG, "广告已缓存时间${(System.currentTimeMillis() - cacheTime) / 1000}s")
            return loadedAd
        } else {
            // The load is started on the main dispatcher, because the CountDownTimer and the SDK
            // callbacks are set up from there; isShowing false makes the cache resume the awaiter
            // instead of playing.
            coroutineScope.launch(Dispatchers.Main) {
                isShowing = false
                this@LoaderRewardSkip0Presenter.activity = activity
                startLoadingTimeOut()
                retryLoad()
            }
            // Suspends until onRewardVideoCached fires cacheCallback with true, or a final load
            // failure or the 20s loading timeout fires it with false. A second call before
            // resumption replaces the pending callback, so the first continuation is never resumed.
            return suspendCoroutine { continuation ->
                //回调只生效一次，调用后立即重置
                cacheCallback = { isReady ->
                    cacheCallback = { }
                    if (isReady) {
                        // Resumes with the ad that onRewardVideoAdLoad stored in loadedAd.
                        continuation.resume(loadedAd)
                        Log.d(TAG, "taskAd() called continuation.resume(mttRewardAd)")
                    } else {
                        continuation.resume(null)
                    }
                }
            }

        }

    }

}
