/*
 * Loads and shows one rewarded video through the mediation SDK and turns its outcome into EventBus
 * events. Building the object starts a preload. showRewardVideo either posts the reward at once or
 * calls showRewardAd. showRewardAd plays a ready cached ad; otherwise it opens a loading dialog,
 * sets waitingToShow and reloads, so that onRewardVideoCached calls showRewardAd again. Three
 * CountDownTimers end waits that the ad listeners never close: a 20 s loading timer, a 20 s show
 * timer and a 30 s start timer. The entry point, listener callbacks and timers share the mutable
 * flags below, and setCallback ends a show with either a RewardVideoEvent or an AdSkipEvent.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.garrilix.common.app.AppState
import com.garrilix.common.dialog.LoadingDialog
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.AdSlotIds
import com.garrilix.common.event.RewardVideoEvent
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityUtils
import unnamed.AdCodeIdUtils
import unnamed.AdReporter
import unnamed.AdSdkManager
import unnamed.AppConfig
import unnamed.AppNameHelper
import unnamed.ClickThrottle
import unnamed.Logger
import unnamed.SingletonHolder
import unnamed.StatisticsManager
import unnamed.ToastUtils2

/**
 * 单独加载展示SKIP激励视频
 */
class RewardSingleSkipPresenter private constructor(private var activity: Activity) {

    /**
     * Runs only while a "ks" ad has been asked to show and onAdShow has not arrived yet; onAdShow
     * cancels it.
     */
    private var startTimeoutTimer: CountDownTimer? = null

    /**
     * Created lazily by reportAdEvent and reused for every later report.
     */
    private var adReporter: AdReporter? = null

    /**
     * Counts fallback reload-and-show rounds in showRewardAd within one showRewardVideo call;
     * showRewardVideo resets it to 0.
     */
    private var retryCount: Int = 0

    private var rewardAd: TTRewardVideoAd? = null

    // 是否强制显示
    private var forceShow = false

    /**
     * Load attempts in the current retry chain. loadAdWithRetry increments it before each request,
     * and onError stops once it exceeds 2, so a chain makes at most three requests. A success or
     * the final failure resets it to 0.
     */
    private var loadTryCount = 0
    /**
     * Keeps report type "1" and the load_show statistic to once per showRewardVideo call, even if
     * onAdShow fires again.
     */
    private var showReported = false

    // 是否老用户
    private var oldStrategy: Boolean = false

    //是否是广告加载成功
    private var loadSuccess = false

    //是否播放完成，防止多次回调
    private var playComplete = false

    /**
     * Set by onRewardArrived, or forced true for VIP or switch users; it picks which event
     * setCallback posts.
     */
    private var rewardVerified = false

    // 加载完成后是否直接展示
    private var waitingToShow = false

    /**
     * Created on the first load and then reused, so it keeps the activity it was first built with.
     */
    private var adNative: TTAdNative? = null

    /**
     * Latest ad delivered by onRewardVideoAdLoad; showRewardAd plays it and the report helpers
     * read its showEcpm.
     */
    private var loadedAd: TTRewardVideoAd? = null

    /**
     * Reset on each showRewardAd, so at most one click report goes out per show.
     */
    private var clickReported = false

    /**
     * Given by showRewardVideo, carried into RewardVideoEvent and mapped to moduleType by
     * setModuleType.
     */
    private var callBackType: Int = 0

    /**
     * Holds at most one dialog, because initDialog dismisses the old one before creating another.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * 20 s limit between calling showRewardVideoAd and onAdShow for non-"ks" ads.
     */
    private var showTimeoutTimer: CountDownTimer? = null

    /**
     * 20 s limit on the fallback reload; onRewardVideoCached cancels it.
     */
    private var loadingTimeoutTimer: CountDownTimer? = null

    /**
     * Posted with both events and compared in setModuleType.
     */
    private var mPosition: Int = 0

    private val logTag = "RewardSinglePresenter"

    /**
     * Label attached to every report; setModuleType rebuilds it on each show.
     */
    private var moduleType = ""
    private var requestId: String = ""


    /**
     * 创建时预加载视频
     */
    init {
        // The preload makes loadTryCount 1 at once, and a later showRewardVideo may find the ad
        // already cached.
        loadAdWithRetry()
    }

    /**
     * 取消开始计时器
     */
    private fun cancelStartTimer() {
        Logger.d(logTag, "Video cancelTimerOut")
        if (startTimeoutTimer != null) {
            startTimeoutTimer!!.cancel()
            startTimeoutTimer = null
        }
    }

    /**
     * 上报激励视频广告事件
     */
    private fun reportAdEvent(info: MediationAdEcpmInfo, reportType: String) {
        // The reporter is built on first use. Report type "1" is sent on show, "2" on click and
        // "3" on watch finish.
        if (adReporter == null) {
            adReporter = AdReporter()
        }
        adReporter?.report(info, "激励视频", reportType, moduleType)
    }

    /**
     * 开始一个30秒倒计时，结束时重新加载并按需回调
     */
    private fun startStartTimer() {
        //计时器已在运行则直接返回
        if (startTimeoutTimer != null) return
        Logger.d(logTag, "Video startTimeOut")
        // If onAdShow has not come within 30 s, onFinish drops the cached state and starts a fresh
        // load. Unless the reward was already delivered, it also reports a show and calls
        // setCallback, so the caller still gets an event.
        startTimeoutTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                loadSuccess = false
                waitingToShow = false
                loadAdWithRetry()
                if (!playComplete)  {
                    reportLoadedShow()
                    setCallback()
                }
                dismissLoadingDialog()
                // Nulling the field matters: startStartTimer returns early while it is non-null,
                // so without this no later "ks" show could arm a timer.
                cancelStartTimer()
            }
        }.start()
    }


    private fun startShowTimer() {
        // While a timer is running, repeated calls keep the original deadline instead of
        // restarting it.
        if (showTimeoutTimer != null)
            return
        Logger.d(logTag, "Video startShowTimeOut")
        showTimeoutTimer = object : CountDownTimer(20000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            // Only the dialog, a toast and a reload happen here, not setCallback. So no event is
            // posted for an attempt whose onAdShow never arrived.
            override fun onFinish() {
                cancelShowTimer()
                StatisticsManager.getInstance().onEvent(AppState, "count_reward_video_time_out", if (oldStrategy) "old" else "new")
                loadSuccess = false
                waitingToShow = false
                ToastUtils2.show("状态准备未就绪，请稍后再试")
                dismissLoadingDialog()
                loadAdWithRetry()
            }
        }.start()
    }

    /**
     * 把已经加载好的RewardAd展示出来
     */
    private fun showRewardAd() {
        // A dead activity makes the cache count as stale, so the reload path below runs, and
        // initDialog then skips the dialog.
        if (ActivityUtils.isAlive(activity).not()) {
            Logger.i(logTag, "showRewardAd 设置缓存失效 loadSuccess = false")
            loadSuccess = false
        }
        // The ad-showing flag is raised here; setCallback is the only place in this class that
        // lowers it.
        AppState.setAdShowing(true)
        AppState.setRewardLoading(false)
        oldStrategy = AdCodeIdUtils.isOldUser()
        moduleType = ""
        AppState.setAdState(0)
        clickReported = false

        setModuleType()
        Logger.i(logTag, "showRewardAd loadSuccess = $loadSuccess")
        val ad = loadedAd
        rewardAd = ad
        // Both conditions are needed. A loaded ad that mediation does not report as ready also
        // falls through to the reload path.
        if (loadSuccess && ad != null) {
            if (ad.mediationManager?.isReady == true) {
                Logger.d(logTag, "showRewardAd 展示")
                ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                        rewardVerified = false
                        cancelShowTimer()
                        cancelStartTimer()
                        dismissLoadingDialog()
                        // Clearing loadSuccess once the ad is on screen means the next
                        // showRewardVideo reloads instead of replaying this ad.
                        loadSuccess = false
                        onRewardedAdShow(ad.mediationManager?.showEcpm)
                        waitingToShow = false
                    }

                    override fun onAdVideoBarClick() {
                        onRewardedAdClick(ad.mediationManager?.showEcpm)
                    }

                    override fun onVideoError() {
                        // Setting waitingToShow before the reload makes onRewardVideoCached call
                        // showRewardAd again while the new dialog is up.
                        waitingToShow = true
                        loadAdWithRetry()
                        dismissLoadingDialog()
                        initDialog()
                        Logger.d(logTag, "onRewardedAdShowFail message = " + "")
                    }

                    override fun onRewardArrived(isRewardValid: Boolean, rewardAmount: Int, extraInfo: Bundle?) {
                        rewardVerified = isRewardValid
                        Logger.d(logTag, "onRewardVerify")
                        // For sdkName "ks" the callback fires when the reward arrives; every other
                        // network waits for onAdClose. playComplete stops a second delivery.
                        if (ad.mediationManager?.showEcpm?.sdkName == "ks" && !playComplete) {
                            setCallback()
                            reportVideoWatchFinish()
                        }
                    }

                    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {}
                    override fun onAdClose() {
                        Logger.d(logTag, "onRewardedAdClosed")
                        val showEcpm = ad.mediationManager?.showEcpm
                        // If showEcpm is null at close, neither setCallback nor the finish report
                        // runs.
                        if (showEcpm != null && showEcpm.sdkName != "ks" && !playComplete) {
                            setCallback()
                            reportVideoWatchFinish()
                        }
                    }

                    override fun onVideoComplete() {}
                    override fun onSkippedVideo() {}
                })
                ad.showRewardVideoAd(activity)
                val info = ad.mediationManager?.showEcpm
                // The timer is chosen by the network that is showing; without ecpm info no timer
                // is armed and forceShow is left as it was.
                if (info != null) {
                    if (info.sdkName == "ks") {
                        //快手广告启动30秒计时器，其它广告启动展示超时计时器
                        startStartTimer()
                    } else {
                        startShowTimer()
                    }
                    forceShow = false
                    Logger.d(
                        logTag,
                        "showRewardAd adNetworkPlatformId: " + info.sdkName + "   adNetworkRitId："
                                + info.slotId + "   ecpm: " + info.ecpm
                    )
                }
                return
            }
        }

        //否则重新加载并展示
        initDialog()
        Logger.d(logTag, "showRewardAd Loading 加载并展示 forceShow = $forceShow")
        rewardAd = null

        // Example: fallbacks raise retryCount 0→1→2→3→4. The next fallback in the same
        // showRewardVideo sees 4 > 3 and ends in setCallback, which posts AdSkipEvent unless a
        // reward was verified.
        if (retryCount > 3) {
            Logger.i(logTag, "---广告加载失败重试次数大于3次---")
            dismissLoadingDialog()
            setCallback()
            return
        }
        retryCount++
        startLoadingTimer()
        // Set before the load so the cached callback of this load shows the ad automatically.
        waitingToShow = true
        loadAdWithRetry()
    }

    /**
     * 广告显示的回调
     */
    private fun onRewardedAdShow(ecpmInfo: MediationAdEcpmInfo?) {

        // A null ecpm info sends neither the report nor the statistic, and showReported stays
        // false.
        if (ecpmInfo != null) {
            Logger.d(logTag, "onRewardedAdShow ad RequestId = " + requestId + " getReqBiddingType() = " + ecpmInfo.getReqBiddingType())
            if (!showReported) {
                showReported = true
                reportAdEvent(ecpmInfo, "1")
                StatisticsManager.getInstance().onEvent(AppState, "count_reward_video_load_show", if (oldStrategy) "old" else "new")
            }
        }

    }


    /**
     * 取消加载计时器
     */
    private fun cancelLoadingTimer() {
        Logger.d(logTag, "Video cancelLoadingTimer")
        if (loadingTimeoutTimer != null) {
            loadingTimeoutTimer!!.cancel()
            loadingTimeoutTimer = null
        }
    }

    /**
     * 取消展示计时器
     */
    private fun cancelShowTimer() {
        Logger.d(logTag, "Video cancelShowTimer")
        if (showTimeoutTimer != null) {
            showTimeoutTimer!!.cancel()
            showTimeoutTimer = null
        }
    }

    /**
     * 具体加载视频
     */
    private fun loadRewardAd() {
        // If creating adNative throws, no request is made and no listener callback follows; the
        // next load tries to create it again.
        if (adNative == null) {
            try {
                adNative = AdSdkManager.get().createAdNative(activity)
            } catch (e: Exception) {
                //创建失败直接返回
                return
            }
        }
        // The slot uses the skip code id, while the gromoreExtra entry carries getRewardId().
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(AdCodeIdUtils.getSkipRewardId())
            .setAdLoadType(TTAdLoadType.LOAD)
            .setRewardName(AppNameHelper.getRewardName()) //奖励的名称
            .setRewardAmount(3) //奖励的数量
            .setUserID(AppState.getUserId()) //用户id
            .setOrientation(1) //期望视频的播放方向
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(false)
                    .setVolume(0f)
                    .setBidNotify(true) //开启bidding竞价结果通知
                    .setUseSurfaceView(false)
                    .setExtraObject("pangle", "pangle media_extra")
                    .setExtraObject("gdt", "gdt custom data")
                    .setExtraObject("ks", "ks custom data")
                    .setExtraObject("gromoreExtra", AdCodeIdUtils.getRewardId())
                    .build()
            )
            .build()
        StatisticsManager.getInstance().onEvent(AppState, "count_reward_video_load", if (oldStrategy) "old" else "new")
        adNative?.let {
            it.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, msg: String?) {
                    loadSuccess = false
                    // Example: the preload fails with loadTryCount 1 and retries (2). It fails
                    // again and retries (3); a third failure sees 3 > 2 and stops. waitingToShow
                    // is not cleared here, so a later successful cache still shows the ad
                    // automatically.
                    if (loadTryCount > 2) {
                        loadTryCount = 0
                        if (waitingToShow) {
                            dismissLoadingDialog()
                        }
                        StatisticsManager.getInstance().onEvent(AppState, "count_reward_video_load_fail", "${code} $msg")
                    } else {
                        loadAdWithRetry()
                    }
                    Log.e(logTag, "load RewardVideo ad error : $code, $msg loadTryCount = $loadTryCount")
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                    loadedAd = ad
                    // loadSuccess is set before caching finishes, but showRewardAd also checks
                    // mediation isReady before playing.
                    loadSuccess = true
                    loadTryCount = 0

                    //广告item相关信息
                    Log.e(logTag, "load RewardVideo ad success !")
                    val mediationManager = loadedAd?.mediationManager
                    if (mediationManager != null) {
                        val ecpmInfos: List<MediationAdEcpmInfo?>? = mediationManager.multiBiddingEcpm
                        if (ecpmInfos != null && ecpmInfos.isNotEmpty()) {
                            for (ecpmInfo in ecpmInfos) {
                                if (ecpmInfo != null) {
                                    Logger.d(
                                        logTag,
                                        "多阶+client相关信息 AdNetworkPlatformId" + ecpmInfo.getSlotId() + "  ReqBiddingType:" + ecpmInfo.getReqBiddingType()
                                                + "  ecpm:" + ecpmInfo.getEcpm() + "  LevelTag:" + ecpmInfo.getLevelTag() + "  ErrorMsg:" + ecpmInfo.getErrorMsg()
                                    )
                                }
                            }
                        }
                        Log.e(logTag, "load RewardVideo ad success " + mediationManager.isReady)
                        Logger.i(logTag, "reward ad loadinfos: " + mediationManager.adLoadInfo)
                    }
                }

                // Only the parameterless overload below reacts to caching; this one is left empty.
                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {

                }

                override fun onRewardVideoCached() {
                    // Caching ends the loading wait, so the 20 s loading timeout cannot fire its
                    // toast after the ad is ready.
                    cancelLoadingTimer()
                    loadTryCount = 0
                    StatisticsManager.getInstance().onEvent(AppState, "count_reward_video_load_success", if (oldStrategy) "old" else "new")
                    Log.d(logTag, "onRewardVideoCached....缓存成功")
                    ClickThrottle.reset()
                    loadSuccess = true

                    //等待展示时直接展示
                    if (waitingToShow) {
                        // The flag is cleared before calling showRewardAd, because its fallback
                        // path may set it again for a further reload.
                        waitingToShow = false
                        showRewardAd()
                    }
                }
            })
        }
    }

    /**
     * Every load goes through here, so each request counts toward the onError retry limit.
     */
    private fun loadAdWithRetry() {
        loadTryCount++
        loadRewardAd()
    }

    private fun setCallback() {
        // When no reward was verified, the ad-showing flag is cleared, a skip event for mPosition is
        // posted and playComplete stays false. A later timer finish or close can therefore call
        // this again. A verified reward posts the reward event for callBackType.
        if (!rewardVerified) {
            Logger.i(logTag, "setCallback isRewardVerify = false")
            AppState.setAdShowing(false)
            EventBus.getDefault().post(AdSkipEvent(mPosition))
        } else {
            // Clearing the flag makes a later call without a fresh reward take the skip branch.
            // Setting playComplete blocks the timer and close paths from calling again.
            rewardVerified = false
            AppState.setAdShowing(false)
            playComplete = true
            Logger.i(logTag, "setCallback type = $callBackType mPosition = $mPosition")
            StatisticsManager.getInstance().onEvent(AppState, "count_reward_video_play_complete", if (oldStrategy) "old" else "new")
            Logger.i(logTag, "rewardVideoAd Callback")
            EventBus.getDefault().post(RewardVideoEvent(callBackType, mPosition))
        }
    }

    /**
     * 点击时触发
     */
    private fun onRewardedAdClick(ecpmInfo: MediationAdEcpmInfo?) {
        // Needs ecpm info. clickReported limits the report to the first click per showRewardAd.
        if (ecpmInfo != null && !clickReported) {
            clickReported = true
            Logger.d(logTag, "onRewardedAdClick")
            reportAdEvent(ecpmInfo, "2")
        }
    }


    private fun dismissLoadingDialog() {
        // With no dialog held, this only logs.
        loadingDialog?.dismissDialog()
        loadingDialog = null
        Logger.d(logTag, "shutDialog onDismiss")
    }

    private fun reportVideoWatchFinish() {
        // Reads the ecpm info of loadedAd; nothing is reported if the ad, its mediation manager or
        // showEcpm is null.
        loadedAd?.mediationManager?.showEcpm?.let {
            Logger.i(logTag, "adReportVideoWatchFinish adReport click id = " + it.slotId)
            reportAdEvent(it, "3")
        }
    }

    private fun reportLoadedShow() {
        loadedAd?.mediationManager?.showEcpm?.let {
            reportAdEvent(it, "1")
        }
    }

    private fun setModuleType() {
        moduleType = ""
        // Example: callBackType 5000 with mPosition equal to AdSlotIds.REWARD_SKIP gives the
        // module name plus "界面". 2509 gives the fixed skip label, and any other value leaves
        // moduleType empty.
        when (callBackType) {
            5000 -> {
                if (mPosition == AdSlotIds.REWARD_SKIP) {
                    moduleType = "${AppNameHelper.getModuleName()}界面"
                }
            }
            2509 -> {
                moduleType = "额外${AppNameHelper.getAdvSkipName()}0s跳过"
            }
        }
        Log.d(logTag, "setModuleType  module_type = " + moduleType + " callBackType = " + callBackType)
    }

    /**
     * 初始化加载中Dialog
     */
    private fun initDialog() {
        Logger.d(logTag, "initDialog show 0")
        // Returns before creating or dismissing anything when the activity is no longer alive.
        if (!ActivityUtils.isAlive(activity)) return
        //先销毁上一次的dialog
        dismissLoadingDialog()
        //重新new一个
        loadingDialog = LoadingDialog(
            activity,
            "加载中,请稍候...", false, true
        )
        //并显示
        loadingDialog?.show()
        Logger.d(logTag, "initDialog show 1")
    }

    private fun startLoadingTimer() {
        if (loadingTimeoutTimer != null) {
            return
        }
        Logger.d(logTag, "Video startLoadingTimeOut")
        loadingTimeoutTimer = object : CountDownTimer(20000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                // When forceShow is false, waitingToShow is cleared, so a cache that arrives late
                // does not pop the ad up after the user was told to retry.
                if (forceShow) {
                    ToastUtils2.show("正在加载视频，请稍等")
                } else {
                    waitingToShow = false
                    ToastUtils2.show("状态准备未就绪，请稍后再试")
                }
                Logger.d(logTag, "Video startLoadingTimeOut onFinish forceShow = $forceShow")
                forceShow = false
                cancelLoadingTimer()
                dismissLoadingDialog()
            }


        }.start()
    }


    /**
     * 展示激励视频的入口
     */
    fun showRewardVideo(newCallBackType: Int, activity: Activity) {
        // The activity is replaced on each call so dialogs and playback use the current screen;
        // adNative is not rebuilt.
        this.activity = activity
        Logger.d(logTag, "showRewardVideo callBackType = $newCallBackType")
        rewardVerified = false
        oldStrategy = AdCodeIdUtils.isOldUser()
        showReported = false
        retryCount = 0

        callBackType = newCallBackType
        playComplete = false
        // For VIP users, or when rewardGoldAdSwitch is 1, the reward is granted without any ad:
        // rewardVerified is forced true and setCallback posts RewardVideoEvent at once.
        if (AppState.isVip() || AppConfig.configBean.rewardGoldAdSwitch == 1) {
            rewardVerified = true
            setCallback()
        } else {
            showRewardAd()
        }
    }

    /**
     * The private constructor is reachable only through this companion, whose SingletonHolder base
     * receives it as the factory taking an Activity.
     */
    companion object : SingletonHolder<RewardSingleSkipPresenter, Activity>(::RewardSingleSkipPresenter)

}
