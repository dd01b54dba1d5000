package com.garrilix.base

import android.app.Activity
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.AdBannerPresenter
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.BottomADParam
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.AppConfig

/**
 * 描述	居中Popup基类
 */
abstract class BaseCenterPopup(activity: Activity) : BaseCenterPopupView(activity) {

    /** The activity the popup shows over; the ad presenters get it. */
    private var activity: Activity? = activity

    /**
     * Unregisters from EventBus before the base bookkeeping runs, so subclasses may register
     * freely without leaking the subscription.
     */
    override fun onDestroy() {

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Fetches the interstitial/reward presenter instance once the popup is built.
     */
    override fun onCreate() {
        super.onCreate()
        activity?.let { BestInterFullRewardAdPresenter.create(it) }
    }


    /**
     * 底部悬浮广告
     * @param container 承载悬浮广告的布局
     * @param param 参数
     */
    fun showBottomAd(container: FrameLayout?, param: BottomADParam) {
        // 1.配置开关 2.弹窗显示中，在此处展示banner会有透过弹窗的感觉，不合适
        if (!AppState.isPopupShowing() && AppConfig.configBean.isDialog_bottom_ad_switch) {
            // Banner shows only while no popup is flagged as showing and the config switch is on;
            // otherwise the container is hidden.
            AdBannerPresenter.create(activity).run {
                setParams(
                    param.isDialog,
                    param.module_type,
                    param.did,
                )
                showBanner(activity, container)
            }
        } else {
            container?.gone()
        }

    }


}
