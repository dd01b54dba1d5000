/*
 * Base for centred popups that can show a bottom banner ad and a rewarded video ad on behalf of
 * subclasses. The reward presenter is created in onCreate. showRewardAd pairs it with a
 * RewardCallbackHandler whose success path runs the optional callback and then dismisses the
 * popup. onDestroy undoes any EventBus registration a subclass made.
 */
package com.garrilix.walk.dialog

import android.app.Activity
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.AdBannerPresenter
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.base.BaseCenterPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.ActionCallback
import unnamed.HomeListener
import unnamed.RewardAdCallbackAdapter
import unnamed.RewardCallbackHandler

/**
 * 居中弹窗基类，提供底部广告横幅与激励视频广告的展示；显示期间置全局弹窗标记。
 * 激励视频完成后回调 [callback] 并关闭弹窗。
 */
abstract class BaseCenterPopup(
    mActivity: Activity,
    private val callback: ActionCallback<Unit>? = null,
) : BaseCenterPopupView(mActivity) {

    private val activity: Activity = mActivity

    /**
     * Normally created in onCreate; nullable so showRewardAd can still create one if it is called
     * earlier.
     */
    private var presenter: BestInterFullRewardAdPresenter? = null

    override fun onDestroy() {
        // Subclasses may register on EventBus before a reward ad, so the check turns this into a
        // no-op for popups that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * 加载底部广告横幅。
     */
    fun showAd(layout: FrameLayout?, param: BottomADParam) {
        // With ads disabled the container is hidden rather than left empty; a null layout makes
        // this branch do nothing.
        if (AppState.instance.isAdDisabled()) {
            layout?.gone()
        } else {
            val bannerPresenter = AdBannerPresenter.create(activity)
            bannerPresenter.setParams(param.isDialog, param.module_type, param.did)
            bannerPresenter.showBanner(activity, layout)
        }
    }

    override fun onCreate() {
        super.onCreate()
        presenter = BestInterFullRewardAdPresenter.create(activity)
    }

    /**
     * 发起激励视频广告请求。
     */
    fun showRewardAd(param: RewardVideoParam) {
        if (presenter == null) {
            presenter = BestInterFullRewardAdPresenter.create(activity)
        }

        val handler = RewardCallbackHandler(activity, param.type)
        // A null taskId is passed on as an empty string.
        handler.setTaskInfo(param.position, param.taskId ?: "", param.did)
        handler.setCallback(object : HomeListener {
            override fun onSuccess(bean: GoldBean, from: String?) {
                // With no callback supplied, a successful reward only closes the popup.
                callback?.invoke()
                dismiss()
            }

            // Failure leaves the popup open, so the user can request the ad again.
            override fun onFail(from: String?) {
                // No-op
            }
        })

        presenter?.showAd(activity, handler.getModuleTypeName(), RewardAdCallbackAdapter(handler))
    }
}
