/*
 * Runs an extra-reward withdrawal screen. It submits withdrawals through the base class and
 * fetches the remaining extra-video count and its bean. It also shows a reward ad whose close
 * starts a progress refresh and then a fresh info fetch, and it drives two countdown timers.
 * Results reach the UI only through the LiveData fields, all set with setValue, so calls and
 * callbacks belong on the main thread.
 */
package com.garrilix.walk.home.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.common.withdraw.tixian.WithdrawParams
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.RewardSingleSkipPresenter
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.EwjlBean
import com.garrilix.common.bean.WithdrawExtraVideoInfo
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.network.NetworkCallbacks
import com.garrilix.common.network.RequestLauncher
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig
import unnamed.RewardAdCallbackAdapter
import unnamed.RewardCallbackHandler

class WithdrawExtraViewModel : WithdrawBaseViewModel() {

    val ewjlBeanLiveData = MutableLiveData<EwjlBean>()
    val remainNumLiveData = MutableLiveData<Int>()
    val adSkippableLiveData = MutableLiveData<Boolean>()
    val countDownLiveData = MutableLiveData<Int>()
    val closeLiveData = MutableLiveData<Boolean>()
    /**
     * Only startCountDown assigns it; the public getter lets the UI read the running timer, and
     * clear() cancels it.
     */
    var countDownTimer: CountDownTimer? = null
        private set
    /**
     * Read by the withdraw-code callback; while it is null, codes 5 to 8 change nothing.
     */
    var submittedParams: WithdrawParams? = null

    private var skipTimer: CountDownTimer? = null
    private var adPresenter: BestInterFullRewardAdPresenter? = null

    /**
     * Cancelling both timers keeps them from posting to LiveData after the view model is cleared.
     */
    override fun clear() {
        super.clear()
        skipTimer?.cancel()
        countDownTimer?.cancel()
    }

    fun requestWithdraw(activity: Activity, txInfoBean: WithdrawParams, type: Int) {
        Log.e("gaohua", "txInfoBean.user_money:" + txInfoBean.userMoney)
        Log.e("gaohua", "txInfoBean.money:" + txInfoBean.amount)
        // 根据提现返回码更新提现参数状态
        setCallback { code, _ ->
            when (code) {
                // Codes 5 and 6 only mark submittedParams when type is 1; codes 7 and 8 apply for any
                // type. Other codes leave it unchanged.
                5 -> if (type == 1) submittedParams?.setVerifying(true)
                6 -> if (type == 1) submittedParams?.setNeedBind(true)
                7 -> submittedParams?.setVerifyNeeded(false)
                8 -> submittedParams?.setPayTypeDialogPending(false)
            }
        }
        // The code callback is registered before the request starts, so codes from this call reach
        // it. Type 0 goes through verifyAndWithdraw; every other type skips that check, and only
        // type 1 lets codes 5 and 6 mark submittedParams.
        if (type == 0) {
            verifyAndWithdraw(txInfoBean)
        } else {
            startWithdrawNoCheck(txInfoBean)
        }
    }

    fun requestExtraVideoInfo(type: String) {
        RequestLauncher.with(this).queryExtraVideoInfo(type, object : NetworkCallbacks.Callback<WithdrawExtraVideoInfo> {
            override fun onSuccess(info: WithdrawExtraVideoInfo?, code: Int, message: String?) {
                val list = info?.data
                // Only the first entry is used; a null info or an empty list posts nothing, so
                // observers keep their earlier values.
                if (!list.isNullOrEmpty()) {
                    val first = list[0]
                    remainNumLiveData.value = first?.remain_num ?: 0
                    // A null first element leaves remain 0 above and posts no bean.
                    if (first != null) ewjlBeanLiveData.value = first
                }
            }

            override fun onFail(flag: Boolean, code: Int, message: String?) {
                // no-op
            }
        })
    }

    fun showRewardAd(activity: Activity, position: Int, moduleType: Int) {
        // Created on the first call and reused afterward, so later calls keep the presenter built
        // with the first activity.
        if (adPresenter == null) {
            adPresenter = BestInterFullRewardAdPresenter.create(activity)
        }
        val rewardHandler = RewardCallbackHandler(activity, 5000).apply {
            updateTaskInfo(position, "", "")
            setCallback(null)
        }

        // Counts progress callbacks for this ad showing. Only the first one can start
        // RewardSingleSkipPresenter's video, and only when the user is not logged in and the
        // config flag equals 1.
        var progressCount = 0
        adPresenter?.showAd(
            activity,
            rewardHandler.getModuleTypeName(),
            object : RewardAdCallbackAdapter(rewardHandler) {
                override fun onProgress(currentTime: Int, totalTime: Int) {
                    super.onProgress(currentTime, totalTime)
                    progressCount++
                    if (progressCount == 1 && !AppState.isLoggedIn()) {
                        val config = AppConfig.configBean
                        if (config.ad_lxrhbjlorqdjlorksptxc0sjl == 1) {
                            RewardSingleSkipPresenter.create(activity).showRewardVideo(2509, activity)
                        }
                    }
                }

                override fun onClose(code: Int, msg: String?) {
                    super.onClose(code, msg)
                    // The handler's position is compared with the one passed in before acting. On
                    // a match, the screen is told to close and requestRefreshProgress starts,
                    // which on success calls requestExtraVideoInfo with type 1.
                    if (rewardHandler.position == position) {
                        Log.e("gaohua", "关闭了....：$position")
                        closeLiveData.value = true
                        requestRefreshProgress()
                    }
                }
            }
        )
    }

    private fun requestRefreshProgress() {
        Log.e("gaohua", "请求刷新进度")
        // A failure ends the chain here, leaving the remain count and bean as they were.
        RequestLauncher.with(this).getProgress(object : NetworkCallbacks.Callback<Any?> {
            override fun onSuccess(data: Any?, code: Int, message: String?) {
                requestExtraVideoInfo("1")
            }

            override fun onFail(flag: Boolean, code: Int, message: String?) {
                // no-op
            }
        })
    }

    fun startCountDown(seconds: Int) {
        // Remaining milliseconds are divided by 1000 and truncated, so with seconds = 3 a tick at
        // 2999 ms posts 2. onFinish posts -1, a value no tick can give, to mark the end.
        countDownTimer = object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onTick(l: Long) {
                countDownLiveData.value = (l / 1000).toInt()
            }

            override fun onFinish() {
                countDownLiveData.value = -1
            }
        }.apply { start() }
    }

    fun startSkipTimer(seconds: Int) {
        // Ticks are ignored; only expiry matters, posting true once seconds * 1000 ms have passed.
        skipTimer = object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onTick(l: Long) {}
            override fun onFinish() {
                adSkippableLiveData.value = true
            }
        }.apply { start() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent) {
    }
}
