/*
 * Picks between a splash ad and an inter/full-screen ad by comparing their eCPM prices, then shows
 * the winner and reports back through AdCallback. showBestAd first checks the config switch, a
 * click throttle and the global ad-disabled flag, then runs on an IO coroutine: it fetches the
 * splash ad, fetches the inter/full ad only in mix mode, and parses both prices. UI work, meaning
 * the loading dialog, the splash container and showing either ad, is switched to the main thread.
 * Callback methods are posted on the same scope, which is never cancelled here.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.get

import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.garrilix.common.app.AppState
import com.garrilix.common.dialog.LoadingDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.ext.view.gone

import unnamed.ActivityUtils
import unnamed.AppConfig
import unnamed.ClickThrottle
import unnamed.Logger
import unnamed.SingletonHolder

/**
 * 仅用于融合开屏广告和插全屏广告的场景，用于获取显示展示两种广告中 eCPM最高的广告进行展示
 */
class BestInterFullSplashAdPresenter private constructor(activity: Activity) {
    /**
     * The constructor is private, so instances come only from this holder, which receives the
     * one-argument constructor reference. The AD_TYPE values are passed to AdCallback; UNKNOWN is
     * used when ads are switched off or neither ad loaded.
     */
    companion object : SingletonHolder<BestInterFullSplashAdPresenter, Activity>(::BestInterFullSplashAdPresenter) {
        const val AD_TYPE_UNKNOWN = 0
        const val AD_TYPE_SPLASH = 1
        const val AD_TYPE_INTER_FULL = 2
    }

    private var loadingDialog: LoadingDialog? = null

    private val tag: String = BestInterFullSplashAdPresenter::class.java.simpleName

    /**
     * Any error from dismissing is swallowed, and the field is cleared either way so a later show
     * starts fresh.
     */
    private fun dismissLoadingDialog() {
        try {
            loadingDialog?.dismissDialog()
        } catch (e: Throwable) {
        }
        loadingDialog = null
        Logger.d(tag, "shutDialog onDismiss")
    }

    /**
     * With SupervisorJob, a failing child coroutine, such as a throwing callback, does not cancel
     * the scope, so later launches still run.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Both loaders are bound to the constructor's activity, which can differ from the activity
     * later passed to showBestAd.
     */
    private val interFullPresenter = LoaderInterFullPresenter(activity)
    private val splashPresenter = LoaderSplashPresenter(activity)

    /**
     * Only onSuccess must be implemented; the other methods default to doing nothing.
     */
    interface AdCallback {
        fun onSuccess(adType: Int, ecpm: String?)
        fun onAdShow(adType: Int) {}
        fun onAdFail(adType: Int) {}
        fun skip(adType: Int) {}
    }

    /**
     * 复用或新建挂在 decorView 上的开屏容器
     */
    private fun obtainSplashContainer(activity: Activity): FrameLayout {
        // The cast assumes the window's decor view is a FrameLayout; any other type throws here.
        val decorView = activity.window.decorView as FrameLayout
        val childNum = decorView.childCount
        val oldView =
            if (childNum > 0) decorView[decorView.childCount - 1] else null
        // Only the topmost child is checked, so if another view was added above an old container,
        // a second container is created.
        if (oldView is FrameLayout && oldView.tag == "MixSplashContainer") {
            //当前所在页面之前已经生成一个开屏容器
            Logger.d(tag, "this activity exists before splash container")
            oldView.removeAllViews()//清除之前广告
            return oldView
        }

        Logger.d(tag, "this activity do not exists before splash container")

        //当前所在页面之前没有开屏容器，需要新生成一个
        val splashContainer = FrameLayout(activity)
        splashContainer.tag = "MixSplashContainer"
        // Sized from the decor view's current dimensions, so it is 0x0 if the decor view has not
        // been laid out yet.
        val layoutParams =
            FrameLayout.LayoutParams(decorView.width, decorView.height)

        splashContainer.setBackgroundColor(Color.WHITE)
        // Kept hidden until the splash branch makes it visible.
        splashContainer.gone()
        decorView.addView(splashContainer, layoutParams)
        return splashContainer
    }

    private fun showLoadingDialog(activity: Activity) {
        Logger.d(tag, "initDialog show 0")
        // Returns without showing anything if the activity is finishing or gone.
        if (!ActivityUtils.isAlive(activity)) {
            return
        }
        try {
            // Any earlier dialog is closed before it is replaced; if building the new one fails,
            // the field is nulled so show() is skipped.
            loadingDialog?.dismissDialog()
            loadingDialog = LoadingDialog(activity, "加载中,请稍候...", false, true)
        } catch (e: Throwable) {
            loadingDialog = null
        }
        loadingDialog?.show()
    }

    fun showBestAd(activity: Activity, modelType: String, isMix: Boolean?, callback: AdCallback, showLoading:Boolean?) {
        Log.d(
            tag,
            "showBestAd() called with: activity = $activity, modelType = $modelType, callback = $callback"
        )

        val bean = AppConfig.configBean

        // A null config bean skips this check. Only an explicit off switch reports UNKNOWN with
        // "0" so the caller can carry on.
        if (bean != null && bean.isApp_open_screen_hj_switch.not()) {
            Logger.d(tag, "close mix splash ad!")
            callback.onSuccess(AD_TYPE_UNKNOWN, "0")
            return
        }

        // When throttled, no callback is made at all.
        if (ClickThrottle.allowSplashAd().not()) {
            Logger.d(tag, "点击太快")
            return
        }

        Logger.d(
            tag,
            "JlApp.mApp.isCloseAllAd =${AppState.isAdDisabled()}\n" +
                    "AppConfigModel.mAppConfigBean.adQbspSwitch=${AppConfig.configBean.adQbspSwitch}\n" +
                    "AppConfigModel.mAppConfigBean.isUse_mix_ad=${AppConfig.configBean.isUse_mix_ad}\n" +
                    "AppConfigModel.mAppConfigBean.rewardGoldAdSwitch=${AppConfig.configBean.rewardGoldAdSwitch}"
        )

        if (AppState.isAdDisabled()) {
            Logger.d(tag, "广告都关闭了 call callback.success(AD_TYPE_UNKNOW,\"0\")")
            callback.onSuccess(AD_TYPE_UNKNOWN, "0")
            return
        } else {
            //获取融合开屏/插全屏广告
            scope.launch(Dispatchers.IO) {
                Log.e(tag, "isMix: $isMix")
                // Each async call is awaited at once, so the splash fetch finishes before the
                // inter/full fetch starts; the two do not overlap.
                val splashAdAsync: Deferred<CSJSplashAd?> = async(Dispatchers.IO) {
                    splashPresenter.fetchSplashAd(activity)
                }

                val splashAd = splashAdAsync.await()
                // -1.0 marks "no usable price". Outside mix mode both prices keep this value.
                var splashecpm = -1.0

                //如果有融合开屏广告，需要请求插全屏广告
                var interFullAd: TTFullScreenVideoAd? = null
                var interFullecpm = -1.0

                // When isMix is null, both prices stay -1.0 and neither part of the later test
                // holds, so the inter/full branch runs.
                if (isMix == true) {
                    if(showLoading == true){
                        withContext(Dispatchers.Main){
                            showLoadingDialog(activity)
                        }
                    }

                    interFullPresenter.setStatus(2)
                    val interFullAdAsync = async(Dispatchers.IO) {
                        interFullPresenter.fetchInterFullAd(activity)
                    }

                    interFullAd = interFullAdAsync.await()
                    Log.d(tag,"interFullAd = "+interFullAd)

                    if(showLoading == true){
                        withContext(Dispatchers.Main) {
                            dismissLoadingDialog()
                        }
                    }

                    //获取价格
                    try {
                        // The shown price is tried first, with bestEcpm as fallback. For example,
                        // showEcpm "12.5" gives 12.5, while a missing showEcpm with bestEcpm "8"
                        // gives 8.0. A shown price of exactly -1 also falls through to bestEcpm.
                        val ecpm = interFullAd?.getMediationManager()?.showEcpm?.ecpm ?: "-1"
                        interFullecpm = ecpm.toDoubleOrNull()?:-1.0
                        interFullecpm = if(interFullecpm == -1.0){
                            val ecpm = interFullAd?.getMediationManager()?.bestEcpm?.ecpm ?: "-1"
                            ecpm.toDoubleOrNull()?:-1.0
                        } else{
                            interFullecpm
                        }
                    } catch (e: Throwable) {
                        interFullecpm = -1.0
                    }

                    //获取价格
                    try {
                        // Same two-step parse as above, applied to the splash ad.
                        val ecpm = splashAd?.getMediationManager()?.showEcpm?.ecpm ?: "-1"
                        splashecpm = ecpm.toDoubleOrNull()?:-1.0
                        splashecpm = if(splashecpm == -1.0){
                            val ecpm = splashAd?.getMediationManager()?.bestEcpm?.ecpm ?: "-1"
                            ecpm.toDoubleOrNull()?:-1.0
                        } else{
                            splashecpm
                        }
                    } catch (e: Throwable) {
                        splashecpm = -1.0
                    }

                    Log.e(
                        tag,
                        "splashAd: $splashAd->$splashecpm, interFull: $interFullAd->$interFullecpm"
                    )

                    // Only in mix mode does a double miss end the flow with UNKNOWN. Outside mix
                    // mode the splash is always attempted, even if it is null.
                    if (interFullAd == null && splashAd == null) {
                        withContext(Dispatchers.Main) {
                            callback.onAdFail(AD_TYPE_UNKNOWN)
                        }
                        return@launch
                    }
                }

                //判断逻辑
                Log.e(
                    tag,
                    "splashAd: $splashAd->$splashecpm, interFull: $interFullAd->$interFullecpm"
                )
                // Ties go to inter/full. For example, splash 10.0 against inter 10.0 shows
                // inter/full, while 12.5 against 8.0 shows splash. A missing splash (-1.0) against
                // any priced inter/full ad shows the inter/full ad.
                if (splashecpm > interFullecpm || isMix == false) {
                    // 推开屏
                    Log.d(tag, "展示开屏")
                    withContext(Dispatchers.Main) {
                        // The container is obtained on the main thread because it adds views to
                        // the decor view.
                        val splashContainer = obtainSplashContainer(activity)
                        splashContainer.visibility = View.VISIBLE
                        splashPresenter.showSplash(
                            splashContainer, modelType,
                            object : LoaderSplashPresenter.SplashCallback {
                                // The raw showEcpm string is reported, which may be null even if a
                                // price was found through bestEcpm.
                                override fun success() {
                                    scope.launch(Dispatchers.Main) {
                                        val ecpm =
                                            splashAd?.getMediationManager()?.showEcpm?.ecpm
                                        callback.onSuccess(AD_TYPE_SPLASH, ecpm)
                                    }
                                }

                                override fun onClose() {
                                    // The container is hidden straight away, before skip is posted
                                    // to the caller.
                                    splashContainer.visibility = View.GONE
                                    scope.launch(Dispatchers.Main) {
                                        callback.skip(AD_TYPE_SPLASH)
                                    }
                                }

                                override fun onFail() {
                                    scope.launch(Dispatchers.Main) {
                                        splashContainer.visibility = View.GONE
                                        callback.onAdFail(AD_TYPE_SPLASH)
                                    }
                                }
                            }
                        )
                    }

                } else {
                    // 推插全屏
                    Log.d(tag, "展示插全屏")
                    withContext(Dispatchers.Main) {
                        // The presenter is expected to show the ad it fetched earlier; no ad
                        // object is passed here.
                        interFullPresenter.showInterFull(activity,modelType,object : LoaderInterFullPresenter.InterFullCallback {
                            override fun onAdShow() {
                                scope.launch(Dispatchers.Main) {
                                    callback.onAdShow(AD_TYPE_INTER_FULL)
                                }
                            }
                            // Success for inter/full is reported when the ad closes, not when it
                            // appears.
                            override fun onAdClose() {
                                scope.launch(Dispatchers.Main) {
                                    val ecpm = interFullAd?.getMediationManager()?.showEcpm?.ecpm
                                    callback.onSuccess(AD_TYPE_INTER_FULL, ecpm)
                                }
                            }
                            override fun onAdFail() {
                                scope.launch(Dispatchers.Main) { callback.onAdFail(AD_TYPE_INTER_FULL) }
                            }
                        })
                    }

                }
            }
        }
    }

}
