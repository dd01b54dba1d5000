/*
 * Shows a full-screen sign-in reward popup that counts down and then plays a rewarded video ad,
 * paying out once the reward request returns. The static show method keeps at most one popup on
 * screen, and all instances share one view model. When the popup appears, the code reports the
 * sign-in and starts the countdown. The reward request can come from three places: an EventBus
 * task event, an ad error, or the view model's result LiveData, which calls the success listener
 * and dismisses the popup. The volatile canClose flag is shared between the main thread and the
 * background countdown coroutine, and it ends the countdown loop.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.reward.RedRewardResultBean
import com.garrilix.common.event.TaskEvent
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogSignRewardBinding
import com.garrilix.walk.helper.HomeADHelper
import com.garrilix.walk.reward.viewmodel.SignRewardViewModel
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdPresenterManager
import unnamed.AppConfig
import unnamed.AppNameHelper
import unnamed.ClickThrottle
import unnamed.NativeFeedBean
import unnamed.ScreenUtil
import com.lxj.xpopup.XPopup

/**
 * The constructor is private, so instances are only created through show, which also handles the
 * single-popup rule.
 */
@SuppressLint("ViewConstructor")
class SignRewardDialog private constructor(
    private val activity: Activity,
    private val closeListener: () -> Unit,
    private val takeSuccessListener: (RedRewardResultBean) -> Unit,
) : CenterPopupView(activity) {

    companion object {
        /**
         * Only the most recently shown popup is held here, so show can dismiss it before opening a
         * new one.
         */
        private var popupView: BasePopupView? = null
        /**
         * Because it lives in the companion, every popup instance shares this view model and its
         * rewardResult, including a value left over from an earlier popup.
         */
        private val viewModel by lazy { SignRewardViewModel() }

        /**
         * 显示弹窗
         * @param activity 当前页面
         * */
        @JvmStatic
        fun show(
            activity: Activity,
            closeListener: () -> Unit,
            takeSuccessListener: (RedRewardResultBean) -> Unit,
        ) {
            popupView?.let {
                if (it.isShow) it.dismiss()
            }
            // The popup is sized to the full screen width and height, and getPopupHeight matches
            // it.
            popupView = XPopup.Builder(activity)
                .popupWidth(ScreenUtil.getScreenWidth(activity))
                .popupHeight(ScreenUtil.getScreenHeight(activity))
                .asCustom(SignRewardDialog(activity, closeListener, takeSuccessListener))
                .also { it.show() }
        }
    }

    private var binding: DialogSignRewardBinding? = null

    /**
     *  默认广告领取关闭
     * */
    @Volatile
    private var canClose: Boolean = true

    override fun getImplLayoutId(): Int = R.layout.dialog_sign_reward
    override fun getPopupHeight(): Int = ScreenUtil.getScreenHeight(activity)

    /**
     * A SIGN_REWARD_VIDEO task event asks for the reward, and the answer arrives through
     * observeRewardResult. Other event codes and a null event are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskRewardEvent(event: TaskEvent?) {
        if (event?.eventCode == TaskEvent.SIGN_REWARD_VIDEO) {
            viewModel.requestSignReward()
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)

        // The check keeps the popup from registering twice if onCreate runs again for the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        //加载feed广告
        AdPresenterManager.showNativeFeedAdSingle(
            activity,
            binding?.adContainer,
            NativeFeedBean(
                needCache = true,
                "签到${AppNameHelper.getRewardName()}弹窗",
                posEvaluateId = "",
            )
        )

        // The layout's data binding uses this handler for the close and ad-tip clicks.
        binding?.run {
            handler = ActionHandler()
            //按钮动画
            val btnAnimation = AnimationUtils
                .loadAnimation(activity, R.anim.btn_scale_anim)
            btnSign.animation = btnAnimation
        }

        observeRewardResult()

    }


    /**
     * 允许关闭
     * */
    @SuppressLint("SetTextI18n")
    private fun enableClose() {
        this.canClose = true
    }

    override fun onShow() {
        super.onShow()
        // Reporting happens before the countdown starts on each show.
        viewModel.requestReportSignReward()
        startCountDown()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    @SuppressLint("SetTextI18n")
    private fun startCountDown() {
        //开始倒计时
        var adDelay = AppConfig.configBean.userData?.nuser_red_time ?: 0
        // If the configured time is zero, negative or missing, no countdown runs and canClose
        // stays true, so the popup can be closed right away.
        if (adDelay <= 0) {
            return
        }
        canClose = false
        binding?.stvAdTip?.let { tvAdDelay ->
            tvAdDelay.text =
                "观看视频广告${AppNameHelper.getRewardPrefix()}(${adDelay}S后自动打开)"
            tvAdDelay.visible()
            // The ticks run off the main thread on the popup's own lifecycle scope, and each text
            // change switches back to Main.
            lifecycleScope.launch(Dispatchers.IO) {
                //已允许关闭时不再倒计时
                if (canClose) return@launch
                // For example, with a time of 3 the tip shows 2, 1, then 0 and the ad opens. On
                // the next tick the value is -1, so closing is enabled, the tip hides and the loop
                // ends.
                do {
                    delay(1000)
                    adDelay--
                    withContext(Dispatchers.Main) {
                        if (adDelay >= 0) {
                            tvAdDelay.text = "观看视频广告${AppNameHelper.getRewardPrefix()}" +
                                    "(${adDelay}S后自动打开)"
                            tvAdDelay.visible()
                            if (adDelay == 0) {
                                // A close or tip tap before zero has already set canClose, so the
                                // ad is not opened a second time.
                                if (!canClose) {
                                    showRewardAd()
                                }
                            }
                        } else {
                            enableClose()
                            tvAdDelay.gone()
                        }
                    }
                } while (!canClose)
            }
        }
    }

    /**
     * 显示签到页的激励广告
     * */
    private fun showRewardAd() {
        AdPresenterManager.showBestInterFullRewardAd(
            activity = activity,
            posEventSuffix = AppNameHelper.getRewardPrefix() + "签到" + AppNameHelper.getRewardName(),
            isNeedCache = false,
            listener = object : BestInterFullRewardAdPresenter.Listener {
                override fun onAdEvent(adId: Int, adEventType: Int) {
                    // Only a click event opens the sign-in ad; other event types are ignored.
                    if (adEventType == BestInterFullRewardAdPresenter.EVENT_CLICK) {
                        HomeADHelper.showSignInAd(activity)
                    }
                }

                // When the ad fails to show, the reward is requested anyway, so the user is still
                // paid without watching.
                override fun onAdError(adId: Int, errorMessage: String) {
                    viewModel.requestSignReward()
                }
            }
        )
    }

    /**
     *  监听页面执行的结果
     * */
    private fun observeRewardResult() {
        viewModel.rewardResult.observe(this) {
            onRewardResult(it)
        }
    }

    /**
     *  页面执行结果
     * */
    private fun onRewardResult(redRewardResultBean: RedRewardResultBean?) {
        // A result that arrives after the activity is destroyed is dropped, and the popup is left
        // as it is.
        if (activity.isDestroyed) return
        redRewardResultBean?.run {
            takeSuccessListener(this)
            // Clearing the shared value keeps the next popup's observer from getting this result
            // again. That null is skipped by the null check above.
            viewModel.rewardResult.value = null
            dismiss()
        }
    }

    inner class ActionHandler {
        fun onCloseClick() {
            // Setting canClose first stops the countdown loop at its next check.
            enableClose()
            closeListener()
            dismiss()
        }

        fun onAdTipClick() {
            // Taps blocked by the throttle do nothing. An allowed tap ends the countdown and opens
            // the ad right away.
            if (ClickThrottle.allowDialogClick()) {
                enableClose()
                binding?.stvAdTip?.gone()
                showRewardAd()
            }
        }
    }
}
