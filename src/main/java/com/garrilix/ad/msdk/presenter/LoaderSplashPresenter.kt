/*
 * Loads a mediated splash ad through the CSJ mediation SDK, keeps the rendered ad, and shows it in
 * a caller's container while reporting show and click ecpm. The constructor starts a load at once,
 * and each render success stores the ad in splashAd. fetchSplashAd returns that stored ad while it
 * is ready and under ten minutes old; otherwise it suspends on cacheCallback until a new load
 * renders or finally fails. showSplash must come after a render, since it attaches its listener to
 * whatever splashAd holds and does nothing while it is null. Failed loads retry from a shared
 * budget before reporting onFail.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.garrilix.ad.msdk.AdSwitchManager
import com.kuaishou.weapon.p0.jni.Engine
import com.vector.update_app.UpdateDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.util.LogUtils
import unnamed.AdCodeIdUtils
import unnamed.AdSdkManager
import unnamed.AdSdkNames
import unnamed.AppConfig
import unnamed.AppNameHelper
import unnamed.AdReporter
import unnamed.Logger
import unnamed.MmkvStore
import unnamed.ScreenUtil
import unnamed.SplashRenderCallback
import unnamed.StatisticsManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * @describe 开屏广告
 */
class LoaderSplashPresenter constructor(activity: Activity) {
    private var activity: Activity?
    private var adNative: TTAdNative? = null
    /**
     * Reload budget for failed loads. Starting at 2, a first failure drops it to 1 and reloads, a
     * second drops it to 0 and reloads, and a third takes the final-failure path, so one load gets
     * up to three attempts. Nothing resets it, so every later load on this presenter shares what
     * is left.
     */
    private var retryCount = 2
    private var shown: Boolean = false
    private var adCode: String? = null
    private var ddAdCode: String? = null
    private var moduleType: String? = null
    private var splashAd: CSJSplashAd? = null
    private val logTag = "LoaderSplashPresenter"
    private var reporter: AdReporter? = null

    private var callBackListener: SplashCallback? = null
    /**
     * Load timeout in milliseconds, passed as the last argument of loadSplashAd.
     */
    private val timeoutMs = 15000
    private var adShowing = false
    private var oldUser = false
    /**
     * fromBidding and bidSuccess are set together in onSplashAdShow, both true or both false,
     * depending on the network of the shown ad.
     */
    private var fromBidding = false
    private var bidSuccess = false

    /* 已经按过广告*/
    private var clicked = false

    //内部开屏为1，原生开屏为0
    private var splashType = 0

    /**
     * Stamped only on the full render-success path, and fetchSplashAd measures the ad's age from
     * it. It stays zero until then.
     */
    private var cacheTime = 0L  // 缓存当前时间
    /**
     * Main-thread scope whose SupervisorJob keeps one failed launch from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Resume hook for a pending fetchSplashAd. The default no-op means results of loads nobody
     * awaits, such as the one started in init, only update splashAd and cacheTime.
     */
    private var cacheCallback: (isLoad: Boolean) -> Unit = {}
    private var adCallback: SplashRenderCallback? = null
    /**
     * Cache lifetime. An ad stamped at time T is reused while now - T < 600000, so at 5 minutes
     * (300000 ms) it is returned, and at 11 minutes (660000 ms) a new load starts.
     */
    private var cacheExpireMs: Long = 10 * 60 * 1000  // 10分钟

    /**
     * The load begins during construction, so the activity must be usable as soon as the presenter
     * is built.
     */
    init {
        this.activity = activity
        loadSplash()
    }

    //开屏上报MSDK
    private fun reportShowEcpm(info: MediationAdEcpmInfo, source: String) {
        // The reporter is created on the first show or click and reused afterwards.
        if (null == reporter) {
            reporter = AdReporter()
        }
        reporter?.report(info, "开屏", source, moduleType)
    }

    private fun loadSplash() {
        loadSplashAd()
    }

    /**
     * 开屏广告展示
     */
    fun showSplash(
        splashContainer: FrameLayout,
        moduleType: String,
        callBackListener: SplashCallback
    ) {
        // moduleType is also rewritten by every loadSplashAd call, so reports carry whichever
        // value was set last.
        this.moduleType = moduleType
        this.callBackListener = callBackListener

        // The listener attaches to the ad stored now. With no rendered ad yet, this call and
        // showSplashView are both skipped through the safe calls. Inside the listener,
        // callBackListener refers to this method's parameter, not the field.
        splashAd?.setSplashAdListener(object : CSJSplashAd.SplashAdListener {

            override fun onSplashAdClick(csjSplashAd: CSJSplashAd) {
                Logger.d(logTag, "开屏 onAdClick")
                clicked = true
                val aid = csjSplashAd.getMediationManager()?.getShowEcpm()
                if (TextUtils.isEmpty(aid?.slotId)){
                    Logger.d(logTag, "aid == null 使用兜底  = $ddAdCode")
                }
                // A click with no show-ecpm info is not reported.
                aid?.let { reportShowEcpm(it, "2") }
            }

            override fun onSplashAdClose(csjSplashAd: CSJSplashAd, closeType: Int) {
                if (callBackListener != null) {
                    callBackListener.onClose()
                }
                shown = true
            }

            // The caller's success fires before the show is reported and counted.
            override fun onSplashAdShow(csjSplashAd: CSJSplashAd) {

                if (callBackListener != null) {
                    callBackListener.success()
                }

                Logger.d(logTag, "开屏展示 onAdShow ")
                shown = true
                adShowing = true
                val aid = csjSplashAd.getMediationManager()?.getShowEcpm()

                if (aid != null) {
                    reportShowEcpm(aid, "1")
                    // Ads from the "baidu" network, the bidding sdk name or custom network "ADbd"
                    // mark the show as a bidding win, and any other network clears both flags. If
                    // no ecpm info comes back, the flags keep their previous values.
                    if (aid.sdkName == "baidu" || aid.sdkName == AdSdkNames.BIDDING_SDK_NAME || aid.customSdkName == "ADbd"){
                        this@LoaderSplashPresenter.fromBidding = true
                        this@LoaderSplashPresenter.bidSuccess = true
                    }else {
                        this@LoaderSplashPresenter.fromBidding = false
                        this@LoaderSplashPresenter.bidSuccess = false
                    }
                }

                // 记录开屏广告展示量
                StatisticsManager.getInstance().onEvent(activity, "count_splash_show", if(oldUser) "老" else "新")
            }

        })

        splashAd?.showSplashView(splashContainer)
    }

    /**
     *@descripttion 用于协程中挂起任务
     */
    suspend fun fetchSplashAd(activity: Activity): CSJSplashAd? {
        //老用户不拉取开屏广告
        if (AdCodeIdUtils.isOldUser()) return null
        // The cache is used only when Engine reports a successful load and an ad has rendered.
        // Otherwise, or if that ad is not ready or is too old, a fresh load is awaited.
        if (Engine.loadSuccess && splashAd != null) {
            // 展示广告前调用 ecpm 检测
            val adStatus = splashAd?.getMediationManager()?.isReady ?: false
            // 是否可以使用缓存
            if (adStatus && (System.currentTimeMillis() - cacheTime < cacheExpireMs)) {
                LogUtils.debugInfo(
                    logTag,
                    "广告已缓存时间" + (System.currentTimeMillis() - cacheTime) / 1000 + "s"
                )
                return splashAd
            }
        }
        // Suspends until cacheCallback fires. It is cleared before resuming, so a later render
        // only resumes once. A final load failure or a render failure resumes it with null.
        return suspendCoroutine { continuation ->
            cacheCallback = { isLoad ->
                cacheCallback = {}
                if (isLoad) {
                    continuation.resume(splashAd)
                    Log.d(logTag, "taskAd() called continuation.resume(mttRewardAd)")
                } else {
                    continuation.resume(null)
                }
            }
            // The load starts on IO once cacheCallback is set, so an ad that renders at once
            // still resumes the fetch.
            scope.launch(Dispatchers.IO) {
                UpdateDialogFragment.isShow = false
                // The activity passed here replaces the one given to the constructor, so this load
                // and later ones, along with their statistics, use it.
                this@LoaderSplashPresenter.activity = activity
                loadSplash()
            }
        }
    }


    fun loadSplashAd() {
        // With no activity nothing loads and no callback fires.
        if (null == activity) return
        //初始能初始化 广告组件
        if (null == adNative) {
            try {
                // A failed creation returns quietly. adNative stays null, so the next call tries
                // again.
                adNative = AdSdkManager.get().createAdNative(activity)
            } catch (e: Exception) {
                return
            }
        }
        adCode = AdCodeIdUtils.getSplashAdId()
        ddAdCode = AdCodeIdUtils.getSplashDdId()
        moduleType = AppNameHelper.getAppName() + "群结果页"
        // splashType 1 swaps in the internal splash ids and module label, and 0 keeps the defaults
        // set just above.
        if (splashType == 1) {
            adCode = AdCodeIdUtils.getSplashId()
            ddAdCode = AdCodeIdUtils.getSplashDdIdAlias()
            moduleType = "内部开屏"
            Logger.d(logTag, "InnerSplashActivity  ------ ")
        }
        oldUser = AdCodeIdUtils.isOldUser()
        Logger.d(logTag, "loadSplashAd reTry = $retryCount mAdCode = $adCode mDdAdCode = $ddAdCode")
        val width: Int = ScreenUtil.getScreenWidth(activity)
        var screenHeight: Int = ScreenUtil.getScreenHeight(activity)
        // The requested image height is 90 taller than the screen, so a 1080 x 2340 screen asks
        // for 1080 x 2430.
        screenHeight += 90
        //创建广告位
        val adSlot = AdSlot.Builder()
            .setCodeId(adCode)
            .setImageAcceptedSize(width, screenHeight)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(false)
                    .setVolume(1.0f)
                    .setBidNotify(true) // enable bidding ecpm and loss notification
                    .setSplashPreLoad(true)
                    .setMediationSplashRequestInfo(object :
                        MediationSplashRequestInfo(
                            "pangle",
                            ddAdCode,
                            AdCodeIdUtils.getTtAppId(),
                            ""
                        ) {})
                    .build()
            )
            .build()
        adNative?.loadSplashAd(
            adSlot,
            object : TTAdNative.CSJSplashAdListener {
                override fun onSplashLoadFail(adError: CSJAdError) {
                    Log.e(
                        logTag,
                        "开屏 load splash ad error : " + adError.code + ", " + adError.msg + " reTry = $retryCount"
                    )
                    // Each retry calls loadSplashAd again, which re-reads the ids and settings.
                    // The remaining count is sent to statistics after the reload starts.
                    if (retryCount > 0) {
                        retryCount--
                        Log.e(logTag, "开屏 onSplashAdLoadFail reload ... reTry = $retryCount")
                        loadSplashAd()
                        // 记录开屏重新加载次数
                        StatisticsManager.onEventWithCount(activity, "count_splash_re_load", if(oldUser) "old" else "new", "" + retryCount)
                    } else {
                        // Only the last failure resolves a waiting fetch, with null, and tells the
                        // show caller onFail. Earlier failures leave the fetch suspended.
                        cacheCallback(false)
                        if (callBackListener != null) {
                            callBackListener?.onFail()
                        }

                        // 记录开屏最终加载错误
                        StatisticsManager.getInstance().onEvent(activity, "count_splash_load_fail", if(oldUser) "老" else "新")
                    }
                }

                // Load success only logs, and the ad is kept only once it renders.
                override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd) {
                    Logger.d(
                        logTag,
                        "开屏展示 onSplashLoadSuccess " + false
                    )
                }

                override fun onSplashRenderFail(csjSplashAd: CSJSplashAd, csjAdError: CSJAdError) {
                    Log.e(
                        logTag,
                        "onSplashRenderFail 开屏 load splash ad error : " + csjSplashAd.toString() + ", " + csjAdError.getMsg()
                    )
                    // A render failure resolves a waiting fetch with null, with no retry and no
                    // onFail.
                    cacheCallback(false)
                }

                override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd) {
                    // The rendered ad replaces any earlier one, so a later fetch or showSplash
                    // uses this one.
                    splashAd = csjSplashAd
                    Logger.d(logTag, "开屏展示 RenderSuccess ")
                    shown = true
                    if (adCallback != null) {
                        adCallback!!.onRenderSuccess()
                    }

                    // If the stored flag is 1 and the store switch is off, the waiting fetch gets
                    // this ad but cacheTime is not stamped, so it is never reused from the cache.
                    // If the flag is 0 and all ads are closed, the waiting fetch gets null.
                    val useCache: Int = MmkvStore.getInt("KEY_TO_MAIN_ACTIVITY", 1)
                    if (useCache == 1 && !AppConfig.configBean.isStoreKpSwitch){
                        cacheCallback(true)
                        return
                    }
                    if (useCache == 0 && AdSwitchManager.getInstance().isCloseAllAd()) {
                        Log.e(logTag, "onSplashAdLoadSuccess startHomeActivity isCloseAllAd true")
                        cacheCallback(false)
                        return
                    }

                    // Only this path stamps cacheTime, so only ads that reach it can later be
                    // served from the cache.
                    cacheCallback(true)
                    cacheTime = System.currentTimeMillis()
                    Log.d("BestInterFull", "splash-multiBiddingEcpm = ${csjSplashAd.mediationManager.multiBiddingEcpm}")
                }
            },
            timeoutMs
        )
    }

    /**
     * Caller hooks for a shown splash: success on show, onClose on close and onFail after the last
     * load failure.
     */
    interface SplashCallback {
        fun success()
        fun onClose()
        fun onFail()
    }

}
