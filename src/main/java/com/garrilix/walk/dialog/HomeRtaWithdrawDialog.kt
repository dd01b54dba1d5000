/*
 * Popup that turns a button tap into a withdrawal, with an Alipay binding step and an optional
 * rewarded video first. realWithdraw decides each step. If config shows Alipay unbound, it starts
 * binding and onAlipayBound calls back in. If ads are available and no video was watched, it shows
 * a transition dialog and then a reward ad. Otherwise the view model requests the result. A
 * ContinueEvent for this ad slot re-enters with the video counted as watched. The withdrawResult
 * observer passes the money to withdrawCallback and dismisses. Statistics events are recorded at
 * each step.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.event.AdSlotIds
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogHomeRtaWithdrawBinding
import com.garrilix.walk.home.model.HomeRtaWithdrawViewModel
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionCallback
import unnamed.AppConfig
import unnamed.AppNameHelper
import unnamed.AuthorizeCallback
import unnamed.SingleParamFunction
import unnamed.StatisticsManager
import unnamed.TargetWithdrawPresenter

@SuppressLint("ViewConstructor")
class HomeRtaWithdrawDialog protected constructor(
    private val activity: Activity,
    private val adAvailable: Boolean,
    private val closeCallback: ActionCallback<Unit>,
    private val withdrawCallback: SingleParamFunction<String, Unit>,
) : BaseCenterPopup(activity), AuthorizeCallback {

    private val vm by lazy { HomeRtaWithdrawViewModel() }

    private val controller by lazy { Controller() }

    private var binding: DialogHomeRtaWithdrawBinding? = null

    private var helper: TargetWithdrawPresenter? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_home_rta_withdraw

    /**
     * Only delivered after requestRewardVideo has registered this popup; events for other ad slots
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        if (event == null) return

        if (event.position == AdSlotIds.HOME_RTA_WITHDRAW) {
            realWithdraw(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onAuthorizeFailed(message: String?) {
        // Skips the toast once the hosting activity is destroyed.
        if (activity.isDestroyed) return

        ToastHelper.showToast(AppNameHelper.alipayPrefix() + "宝绑定不成功，" + AppNameHelper.getWithdrawText() + "失败")
    }

    override fun onCreate() {
        super.onCreate()

        binding = DataBindingUtil.bind(popupImplView)
        helper = TargetWithdrawPresenter(activity, this)
        binding?.let {
            it.setController(controller)
            // invisible keeps the hint's space in the layout, so the button does not shift when
            // ads are unavailable.
            if (adAvailable) {
                it.adHintTv.visible()
            } else {
                it.adHintTv.invisible()
            }
            it.adHintTv.text = "观看视频广告即可${AppNameHelper.claimText()}"

            it.withdrawBtnLay.animation = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)

            val config = AppConfig.configBean
            // A present config with Alipay unbound gets the transfer-to-Alipay label; a null
            // config or a bound account gets the plain accept label.
            if (config != null && !config.isBind_zfb) {
                it.withdrawBtnTv.text = "立即" + AppNameHelper.transferText() + "至"  +  AppNameHelper.alipayPrefix() + "宝"
            } else {
                it.withdrawBtnTv.text = "开心收下"
            }
        }

        observeViewModel()

        trackEvent("cashpopup-show")
    }

    private fun observeViewModel() {
        // The popup is the lifecycle owner, so results arriving while it is inactive are held
        // until it becomes active.
        vm.withdrawResult.observe(this) { bean ->
            onWithdrawResult(bean)
        }
    }

    private fun realWithdraw(videoWatched: Boolean) {
        val config = AppConfig.configBean
        // Binding always comes first, whatever videoWatched says. The flow resumes through
        // onAlipayBound, and the global binding flag is set before the presenter starts.
        if (config != null && !config.isBind_zfb) {
            AppState.instance.setBindingAlipay(true)
            helper?.bindAlipay()
            return
        }

        // Example: with adAvailable true, the first tap shows the transition dialog and the ad,
        // and the ContinueEvent then requests the result. With adAvailable false, the request is
        // made at once.
        if (adAvailable && !videoWatched) {
            ADTransitionDialog.show(activity) {
                requestRewardVideo()
            }
        } else {
            vm.requestTargetWithdrawResult()
        }
    }

    override fun onAlipayBound() {
        if (activity.isDestroyed) return

        trackEvent("cashpopup-alipay-success")

        ToastHelper.showToast("绑定" + AppNameHelper.alipayPrefix() + "宝成功")

        val config = AppConfig.configBean
        if (config != null) {
            // Updating the shared config lets the next realWithdraw pass move past the binding
            // branch instead of calling bindAlipay again.
            config.isBind_zfb = true
        }

        // videoWatched is false, so a video is still required after binding when ads are
        // available.
        realWithdraw(false)
    }

    private fun onWithdrawResult(bean: TargetWithdrawResultBean?) {
        if (activity.isDestroyed) return

        trackEvent("cashpopup-withdraw-success")

        // A null bean or null money is reported as an empty string.
        val value = bean?.money ?: ""

        withdrawCallback.invoke(value)
        dismiss()
    }

    private fun trackEvent(event: String) {
        StatisticsManager.getInstance().onEvent(AppState.instance, event)
    }

    private fun requestRewardVideo() {
        // Registering only here means ContinueEvent is handled only after a reward ad was
        // requested; the guard matters because EventBus throws when an object is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val param = RewardVideoParam().apply {
            taskId = ""
            did = ""
            position = AdSlotIds.HOME_RTA_WITHDRAW
            type = 5000
        }

        showRewardAd(param)
    }

    inner class Controller {
        fun onCloseClick() {
            trackEvent("cashpopup-close-click")
            // The popup is dismissed before closeCallback runs.
            this@HomeRtaWithdrawDialog.dismiss()
            closeCallback.invoke()
        }

        fun onWithdrawClick() {
            val config = AppConfig.configBean
            // Only the recorded statistics event differs between the two label states; both paths
            // continue with realWithdraw(false).
            if (config != null && !config.isBind_zfb) {
                trackEvent("cashpopup-ljlq-click")
            } else {
                trackEvent("cashpopup-kxsx-click")
            }

            realWithdraw(false)
        }
    }
}
