/*
 * Shows the combined splash and inter-full ad for a module and runs the caller's action only on
 * particular callback and type pairs. Fail always runs it. Success runs it only for the inter-full
 * or unknown type, and skip only for the splash type. showAd is passed through unchanged.
 */
package com.garrilix.walk.helper

import android.app.Activity
import com.garrilix.ad.msdk.presenter.BestInterFullSplashAdPresenter
import unnamed.ActionCallback
import unnamed.AdPresenterManager

object SplashADHelper {

    /**
     * 关闭开屏广告的动作 的时机为 开屏广告关闭，同时能保证 原生插屏广告关闭，再执行动作
     *
     * @param action 在广告跳过或者失败 都执行action
     */
    @JvmStatic
    public fun showSplashAd(
        activity: Activity?, moduleType: String,
        action: ActionCallback<Unit>? = null, showAd: Boolean? = true
    ) {
        // A null activity returns before any ad call, and the action is not run.
        activity ?: return
        AdPresenterManager.showBestInterFullSplash(
            activity, moduleType,
            object : BestInterFullSplashAdPresenter.AdCallback {

                override fun onAdFail(type: Int) {
                    action?.invoke()
                }

                override fun onSuccess(type: Int, adType: String?) {
                    // A success reporting the splash type does not run the action here.
                    if (type == BestInterFullSplashAdPresenter.AD_TYPE_INTER_FULL || type == BestInterFullSplashAdPresenter.AD_TYPE_UNKNOWN) {
                        //原生插屏广告 关闭时事件 或者 未知类型，执行action
                        action?.invoke()
                    }
                }

                override fun skip(type: Int) {
                    // A skip reporting any type other than splash does not run the action.
                    if (type == BestInterFullSplashAdPresenter.AD_TYPE_SPLASH) {
                        //开屏广告关闭时事件，执行action
                        action?.invoke()
                    }
                }
            }, showAd
        )
    }
}
