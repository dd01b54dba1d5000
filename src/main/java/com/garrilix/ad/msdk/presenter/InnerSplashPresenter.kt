package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.AdPresenterManager
import unnamed.SingletonHolder

/**
 * Splash ad inside the app (before a routed page): the higher-eCPM of splash and interstitial;
 * the listener hears once the ad is done, shown or not.
 */
class InnerSplashPresenter private constructor(activity: Activity) {
    companion object : SingletonHolder<InnerSplashPresenter, Activity>(::InnerSplashPresenter)

    interface SplashListener {
        fun onSplashDone()
    }

    private var listener: SplashListener? = null

    fun setListener(listener: SplashListener?) {
        this.listener = listener
    }

    fun show(activity: Activity, isHome: Boolean) {
        val moduleType = if (isHome) "内部开屏首页" else "内部开屏"
        AdPresenterManager.showBestInterFullSplash(activity, moduleType, object : BestInterFullSplashAdPresenter.AdCallback {
            // A splash's end comes from skip, so a splash success doesn't call onSplashDone. Other
            // types end on success.
            override fun onSuccess(adType: Int, ecpm: String?) {
                if (adType != BestInterFullSplashAdPresenter.AD_TYPE_SPLASH) listener?.onSplashDone()
            }

            override fun onAdFail(adType: Int) {
                // Any failure ends the wait at once, so the routed page isn't held.
                listener?.onSplashDone()
            }

            override fun skip(adType: Int) {
                if (adType == BestInterFullSplashAdPresenter.AD_TYPE_SPLASH) listener?.onSplashDone()
            }
        })
    }
}
