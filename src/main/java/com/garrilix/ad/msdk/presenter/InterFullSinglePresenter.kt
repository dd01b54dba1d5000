package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.app.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.AdCodeIdUtils
import unnamed.AdShowListener
import unnamed.SingletonHolder

/**
 * Shows one interstitial (inter-full slot) on demand: loads it, shows it, reports to the listener.
 * Nothing shows when all ads are off.
 */
open class InterFullSinglePresenter protected constructor(activity: Activity, codeId: () -> String) {
    /**
     * By default the instance uses the inter-full code id.
     */
    companion object : SingletonHolder<InterFullSinglePresenter, Activity>({ InterFullSinglePresenter(it, { AdCodeIdUtils.getCqpAdId() }) })

    private val loader = LoaderInterFullPresenter(activity, codeId)
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** [type] is the caller's ad position, kept for the statistics. */
    @JvmOverloads
    fun showAd(type: Int, listener: AdShowListener, activity: Activity, moduleType: String = "") {
        // Fails at once without loading anything.
        if (AppState.isAdDisabled()) {
            listener.onAdFail()
            return
        }
        // Set before the fetch so the load statistic carries this position.
        loader.setStatus(type)
        scope.launch {
            // Null covers both a failed native creation and a load error.
            if (loader.fetchInterFullAd(activity) == null) {
                listener.onAdFail()
                return@launch
            }
            loader.showInterFull(activity, moduleType, object : LoaderInterFullPresenter.InterFullCallback {
                override fun onAdShow() = listener.onAdShow()
                override fun onAdClose() = listener.onAdClose()
                override fun onAdFail() = listener.onAdFail()
            })
        }
    }
}
