package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import unnamed.AdCodeIdUtils
import unnamed.AdPresenterManager
import unnamed.SingletonHolder

/** One feed ad presenter shared by the screens that show a single native feed ad. */
class FeedAdNativeSinglePresenter private constructor(activity: Activity) : FeedAdPresenter(activity) {
    /**
     * One presenter, built from the first Activity given, is shared by these screens.
     */
    companion object : SingletonHolder<FeedAdNativeSinglePresenter, Activity>(::FeedAdNativeSinglePresenter)
}

/**
 * Small feed ad (small-feed slot) for a position; a closable one gets a close mark.
 */
open class FeedAdSmallPresenter(activity: Activity) : FeedAdPresenter(activity) {
    private var adType = 1
    private var closable = false

    fun setPositionInfo(adType: Int, position: String?) {
        this.adType = adType
        // A null position keeps the current label.
        moduleType = position ?: moduleType
    }

    fun setClosable(closable: Boolean) {
        this.closable = closable
    }

    override fun defaultCodeId(): String = AdCodeIdUtils.getFeedSmallId()

    fun show(layout: FrameLayout, activity: Activity) {
        // An empty posId picks the small-feed code id. The load starts before the container is
        // set, and the ad attaches when render succeeds.
        loadAd("", 0, adType)
        show(activity, layout)
    }

    override fun onAttached(box: FrameLayout) {
        // The close mark is added after the ad view, so it draws on top of it.
        if (!closable) return
        box.addView(TextView(box.context).apply {
            text = "×"
            textSize = 16f
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.argb(0x88, 0, 0, 0))
            setPadding(16, 0, 16, 0)
            setOnClickListener { close() }
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
    }
}

/** Small feed ad with a tip (the label of the place it shows in). */
class AdPresenter(activity: Activity) : FeedAdSmallPresenter(activity) {
    fun setTip(adType: Int, tip: String) = setPositionInfo(adType, tip)
}

/** Banner ad (feed slot), in a dialog or on a page. */
class AdBannerPresenter private constructor(activity: Activity?) : FeedAdPresenter(activity) {
    companion object : SingletonHolder<AdBannerPresenter, Activity?>(::AdBannerPresenter)

    private var isDialog = false
    private var did: String? = null

    fun setParams(isDialog: Boolean, moduleType: String, did: String?) {
        this.isDialog = isDialog
        this.moduleType = moduleType
        this.did = did
    }

    fun showBanner(activity: Activity?, layout: FrameLayout?) {
        // With no activity or no layout, nothing loads.
        if (activity == null || layout == null) return
        // The ad type is only logged: 1 for a dialog, 0 for a page.
        loadAd("", 0, if (isDialog) 1 else 0)
        show(activity, layout)
    }
}

/** Interstitial for a scene of a page, shown by the scene's label. */
class AdManager private constructor(activity: Activity) {
    companion object : SingletonHolder<AdManager, Activity>(::AdManager)

    fun showSceneAd(activity: Activity, scene: String) = AdPresenterManager.showInterFullSingle(activity, scene)
}
