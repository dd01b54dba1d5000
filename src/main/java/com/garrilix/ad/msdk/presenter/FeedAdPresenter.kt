package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.garrilix.common.app.AppState
import unnamed.AdCodeIdUtils
import unnamed.AdReporter
import unnamed.AdSdkManager
import unnamed.FeedAdListener
import unnamed.Logger
import unnamed.ScreenUtil

/**
 * Feed (express template) ad: loadAd requests it, show puts it into a container, now or as soon
 * as it has loaded. Nothing shows when all ads are off.
 */
open class FeedAdPresenter(protected var activity: Activity?) {
    private val logTag = "FeedAdPresenter"
    private var listener: FeedAdListener? = null
    private var ad: TTNativeExpressAd? = null
    private var loaded = false
    private var failed = false
    private var container: FrameLayout? = null
    private var reporter: AdReporter? = null

    /** Label of the slot in the reports. */
    protected var moduleType = "信息流"

    fun setAdListener(listener: FeedAdListener?) {
        this.listener = listener
    }

    /** [posId] is the slot's code id; empty means [defaultCodeId]. */
    open fun loadAd(posId: String?, adSource: Int, adType: Int) {
        // Each load drops the previous ad so an old view can't be attached.
        ad?.destroy()
        ad = null
        loaded = false
        // Reset so that a failure in this load is reported again.
        failed = false
        if (AppState.isAdDisabled()) {
            fail()
            return
        }
        val native: TTAdNative = try {
            AdSdkManager.get().createAdNative(activity)
        } catch (e: Exception) {
            fail()
            return
        }
        // The width is the screen width. A height of 0 lets the template choose its own height.
        val width = ScreenUtil.getScreenWidth(activity).toFloat()
        val slot = AdSlot.Builder()
            .setCodeId(if (TextUtils.isEmpty(posId)) defaultCodeId() else posId)
            .setExpressViewAcceptedSize(width, 0f)
            .build()
        native.loadNativeExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                Logger.d(logTag, "load error $code $message (source $adSource type $adType)")
                fail()
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                // An empty list counts as a failure.
                val first = ads.firstOrNull() ?: return fail()
                ad = first
                first.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                    override fun onAdClicked(view: View, type: Int) = report(first, "2")
                    override fun onAdShow(view: View, type: Int) {
                        report(first, "1")
                        listener?.onAdShow()
                    }

                    override fun onRenderFail(view: View, msg: String, code: Int) = fail()
                    override fun onRenderSuccess(view: View, width: Float, height: Float) {
                        // loaded turns true only after render. Attaching here covers a show that
                        // came before the render ended.
                        loaded = true
                        attach()
                    }
                })
                first.render()
            }
        })
    }

    protected open fun defaultCodeId(): String = AdCodeIdUtils.getFeedId()

    open fun show(activity: Activity, layout: FrameLayout?) {
        this.activity = activity
        container = layout
        attach()
    }

    private fun attach() {
        val box = container ?: return
        val view = ad?.expressAdView ?: return
        // If the view is already in this box, nothing happens, so repeated show and render calls
        // don't re-add it.
        if (!loaded || view.parent === box) return
        (view.parent as? ViewGroup)?.removeView(view)
        box.removeAllViews()
        // The ad view is always 120dp high.
        box.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(box.context, 120)))
        box.visibility = View.VISIBLE
        onAttached(box)
    }

    /** Called once the ad's view is in [box]. */
    protected open fun onAttached(box: FrameLayout) {}

    /** Takes the ad out of its container. */
    fun close() {
        ad?.destroy()
        container?.visibility = View.GONE
        listener?.onAdClose()
    }

    private fun fail() {
        // The listener hears at most one failure per load.
        if (failed) return
        failed = true
        listener?.onAdFail()
    }

    private fun report(ad: TTNativeExpressAd, type: String) {
        val info = ad.mediationManager?.showEcpm ?: return
        if (reporter == null) reporter = AdReporter()
        reporter?.report(info, "信息流", type, moduleType)
    }
}
