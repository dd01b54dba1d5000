package com.garrilix.group.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.withdraw.tixian.WithdrawTwoBaseViewModel
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.NineLotteryDrawBean
import com.garrilix.common.bean.NineLotteryRedBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.group.network.GroupRequests
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdPresenterManager
import unnamed.AppConfig

/**
 * The nine-grid lottery (Group/lottery...): the grid, a draw from the server with the light
 * running round the cells to the one drawn, the reward and gold videos, and the withdrawal the
 * draw offers (through WithdrawTwoBaseViewModel).
 */
class NineLotteryViewModel : WithdrawTwoBaseViewModel() {
    /** The code NineLotteryFragment.onRequestPermissionsResult answers. */
    override val requestCode = 1009
    private val requests = GroupRequests().also { addCloseable(it) }
    val lotteryLiveData = MutableLiveData<NineLotteryBean>()
    val infoLiveData = MutableLiveData<NineLotteryDrawBean>()
    val redLiveData = MutableLiveData<NineLotteryRedBean?>()
    val refreshLiveData = MutableLiveData<Int>()
    val lotteryRefreshLiveData = MutableLiveData<Int>()
    val countDownLiveData = MutableLiveData<Int>()
    val adLiveData = MutableLiveData<Any>()
    val retryLiveData = MutableLiveData<Boolean>()
    val refreshRequestLiveData = MutableLiveData<Boolean>()

    private var goType = 0
    private var activityId = "0"
    /**
     * The lit cell. It carries over between spins.
     */
    private var index = 0
    /**
     * Set to 1 while a draw is requested, and back to 0 on failure, at the end of a spin and in
     * clearState.
     */
    private var loadingState = 0
    private var countDown: Job? = null
    private var spin: Job? = null

    fun initGoType(type: Int) {
        goType = type
    }

    fun currentIndex() = index

    fun setLoadingState(state: Int) {
        loadingState = state
    }

    /** The balance the last draw reported. */
    fun getBalance(): Double = infoLiveData.value?.userMoney ?: 0.0

    /** [step] "1" loads the grid, "2" draws a cell. */
    fun requestLottery(activityId: String, step: String, goType: Int) {
        this.activityId = activityId
        // Loading the grid keeps only a non-null answer. A failure uses the empty default onFail,
        // so nothing is shown.
        if (step == "1") {
            requests.post("lottery", NineLotteryBean::class.java, "activity_id", activityId, "go_type", goType.toString()) {
                it?.let { lotteryLiveData.value = it }
            }
            return
        }
        loadingState = 1
        // A failed draw clears the state, shows the message and asks for a refresh.
        requests.post("lotteryDraw", NineLotteryDrawBean::class.java, "activity_id", activityId, "go_type", goType.toString(), onFail = {
            loadingState = 0
            ToastHelper.showToast(it)
            refreshRequestLiveData.value = true
        }) { it?.let { infoLiveData.value = it } }
    }

    /** Runs the light round the grid, one cell each 60 ms, twice round and on to the cell drawn. */
    fun spinToDrawnCell() {
        // Does nothing until both the grid and a draw have arrived.
        val cells = lotteryLiveData.value?.dataList ?: return
        val target = infoLiveData.value?.index ?: return
        // Cancels a running spin, so two never move the light at once.
        spin?.cancel()
        spin = viewModelScope.launch {
            // Two rounds plus target + 1 steps: with 9 cells and target 4 that is 23 steps (1380
            // ms). The last step is 22, and 22 % 9 = 4.
            repeat(cells.size * 2 + target + 1) { step ->
                cells[index].select = false
                // Step 0 lights cell 0, so every run starts from the first cell.
                index = step % cells.size
                cells[index].select = true
                // viewModelScope runs on the main thread, so value can be set directly.
                refreshLiveData.value = index
                delay(60)
            }
            // Reached only if the spin is not cancelled; clearState resets the state in that case.
            loadingState = 0
            // Posts the final index, which is the drawn cell.
            lotteryRefreshLiveData.value = index
        }
    }

    /** Counts down AppConfig's auto_jump_time seconds, then draws by itself. */
    fun startCountDown() {
        countDown?.cancel()
        countDown = viewModelScope.launch {
            // A missing auto_jump_time counts as 0: no ticks, and the draw starts at once.
            var left = AppConfig.configBean.auto_jump_time ?: 0
            while (left > 0) {
                // e.g. 3 posts 3, 2, 1, then 0 and the draw, about three seconds later.
                countDownLiveData.value = left
                delay(1000)
                left--
            }
            countDownLiveData.value = 0
            // Uses the activity id last stored by requestLottery and the go type from initGoType.
            requestLottery(activityId, "2", goType)
        }
    }

    fun stopCountDown() {
        countDown?.cancel()
    }

    fun clearState() {
        // Stops both jobs and clears the state. index is kept, so the lit cell stays.
        stopCountDown()
        spin?.cancel()
        loadingState = 0
    }

    /**
     * The draw's reward video ([mode] 2 for the double cell, else 1): once watched, adLiveData
     * gets true when there is nothing to withdraw (the gold offer follows), else the draw.
     */
    fun showRewardAd(activity: Activity, mode: Int, onFail: () -> Unit) {
        // The placement name carries the mode, e.g. mode 2 gives "九宫格2".
        AdPresenterManager.showRewardAdSimple(activity, "九宫格$mode", object : BestInterFullRewardAdPresenter.RewardCallback {
            override fun onSuccess(type: Int, adType: String?) {
                // A balance of 0 or below, or no draw yet, posts true; otherwise the draw, or true
                // if it is gone. Observers tell the two apart by type.
                adLiveData.value = if (getBalance() <= 0) true else infoLiveData.value ?: true
            }

            override fun onAdFail(type: Int) = onFail()
        })
    }

    /** Nothing to withdraw: the gold video is offered. */
    fun offerGoldVideo() {
        retryLiveData.value = true
    }

    /** The gold video of [position]; once watched the server gives its red packet. */
    fun showAd(activity: Activity, position: Int) {
        // The position doubles as the ad placement name.
        AdPresenterManager.showRewardAdSimple(activity, position.toString(), object : BestInterFullRewardAdPresenter.RewardCallback {
            override fun onSuccess(type: Int, adType: String?) {
                // The red packet is requested only after the video has been watched.
                requests.post("lotteryGold", NineLotteryRedBean::class.java, "position", position.toString(), onFail = {
                    ToastHelper.showToast(it)
                    refreshRequestLiveData.value = true
                }) { redLiveData.value = it }
            }

            override fun onAdFail(type: Int) {
                // A failed video asks for a refresh but shows no message.
                refreshRequestLiveData.value = true
            }
        })
    }
}
