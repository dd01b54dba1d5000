/*
 * Shows a full-screen dialog that tracks how many videos the user has watched toward an extra
 * withdrawal. Once enough are watched, it submits the withdrawal. The view model drives it through
 * LiveData. The progress bean feeds refreshProgress, which stores needNum and finishedCount. The
 * action button reads those two fields to choose between showing another reward ad and calling
 * submitWithdraw. Countdown and skip timers in the view model update the button text and reveal
 * the close button. A withdrawal result opens a success dialog and closes this one. The companion
 * object keeps one shared instance, and showDialog shows that instance.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.withdraw.tixian.BaseWithdrawDialogFragment
import com.common.withdraw.tixian.WithdrawParams
import com.garrilix.ad.msdk.presenter.AdBannerPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.WithdrawExtraProgressBean
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.dialog.ConfirmDialog
import com.garrilix.common.event.AdSlotIds
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogWithdrawExtraBinding
import com.garrilix.walk.home.adapter.WithdrawExtraItemAdapter
import com.garrilix.walk.home.viewmodel.WithdrawExtraViewModel
import com.garrilix.walk.utils.WalkUtils
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.AppConfig
import unnamed.AdShowListener
import unnamed.AppNameHelper
import unnamed.StatisticsManager

class WithdrawExtraDialogFragment :
    BaseWithdrawDialogFragment<WithdrawExtraViewModel, DialogWithdrawExtraBinding>() {

    private var adapter: WithdrawExtraItemAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Copied from the view model's bean by refreshProgress and read by the action button; both
     * stay 0 until the first bean arrives.
     */
    private var finishedCount = 0
    private var needNum = 0
    /**
     * Rebuilt from scratch on every refresh, so its size always equals needNum.
     */
    private var progressList: MutableList<WithdrawExtraProgressBean> = ArrayList()

    /**
     * A missing bean counts as 0 needed and 0 finished. That makes the list empty and shows the
     * "去" + reward-unit button text.
     */
    private fun refreshProgress() {
        val bean = mViewModel.ewjlBeanLiveData.value
        needNum = bean?.needNum ?: 0
        finishedCount = bean?.finishNum ?: 0

        // While videos remain, the button carries the ad icon. When the config countdown is
        // positive, the text comes from the countdown observer on each tick instead of being set
        // here.
        if (finishedCount < needNum) {
            if (AppConfig.configBean.ksptxtc_qwcan_djs > 0) {
                mDatabind.actionTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.small_ad, 0, 0, 0)
                mViewModel.startCountDown(AppConfig.configBean.ksptxtc_qwcan_djs)
            } else {
                mDatabind.actionTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.small_ad, 0, 0, 0)
                mDatabind.actionTv.text = "去完成"
            }
        } else {
            mDatabind.actionTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            mDatabind.actionTv.text = "去" + AppNameHelper.getRewardUnit()
        }

        progressList.clear()
        for (i in 0 until needNum) {
            val progressBean = WithdrawExtraProgressBean()
            progressBean.text = "看第" + (i + 1) + "个视频"
            progressList.add(progressBean)
        }

        // Rows before finishedCount get status 2, the row at finishedCount gets 1, and later rows
        // get 0. With needNum 5 and finishedCount 2 that gives 2,2,1,0,0. Once finishedCount
        // reaches needNum, every row is 2.
        for (i in 0 until progressList.size) {
            val extraProgressBean = progressList[i]
            if (i == finishedCount) {
                extraProgressBean.status = 1
            } else if (i < finishedCount) {
                extraProgressBean.status = 2
            } else {
                extraProgressBean.status = 0
            }
        }
        adapter?.setList(progressList)

        // Posted so the scroll runs after the RecyclerView has taken the new list. Below 4
        // finished it scrolls to the top. With 5 finished it puts row 4, the last finished video,
        // at the top, so the current row sits just under it.
        requireView().findViewById<RecyclerView>(R.id.recycler).post {
            if (finishedCount - 2 < 2) {
                if (layoutManager != null) layoutManager?.scrollToPositionWithOffset(0, 0)
            } else {
                if (layoutManager != null) layoutManager?.scrollToPositionWithOffset(
                    finishedCount - 1,
                    0
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private  fun showWithdrawSuccessDialog(params: WithdrawParams) {
        val dialog = ConfirmDialog(activity, true)
        dialog.setCanceledOnTouchOutside(true)
        val successDialogView = View.inflate(activity, R.layout.dialog_withdraw_cash, null)
        val titleTv = successDialogView.findViewById<TextView>(R.id.titleTv)
        val moneyTv = successDialogView.findViewById<TextView>(R.id.moneyTv)
        val closeIv = successDialogView.findViewById<ImageView>(R.id.close_btn)
        val submitBtnTv = successDialogView.findViewById<TextView>(R.id.submitBtnTv)
        val targetTv = successDialogView.findViewById<TextView>(R.id.targetTv)
        val tipsTv = successDialogView.findViewById<TextView>(R.id.tipsTv)
        val topIv = successDialogView.findViewById<ImageView>(R.id.topIv)
        val desTv = successDialogView.findViewById<TextView>(R.id.desTv)
        submitBtnTv.text = "继续" + AppNameHelper.submitSuffix()
        if (params.txType == 2) {
            topIv.setImageResource(R.mipmap.tx_icon_zfb_blue)
            desTv.text = AppNameHelper.getRewardUnit() + "记录可到“" + AppNameHelper.brandHead() + "宝" + AppNameHelper.brandTail() + "”中查看"
        } else {
            topIv.setImageResource(R.mipmap.dialog_icon_wechat_top)
            desTv.text = AppNameHelper.getRewardUnit() + "记录可到“微信" + AppNameHelper.wxAccountName() + "-" + AppNameHelper.wxAccountName() + "记录”中查看"
        }
        titleTv.text = "周游计步" + AppNameHelper.getRewardUnit() + "已" + AppNameHelper.earnedVerb()
        moneyTv.text = "+" + params.money
        // An empty targetText means there is no next target, so the target line reads "已全部完成".
        if (!TextUtils.isEmpty(params.targetText)) {
            tipsTv.text = "收到一个新的" + AppNameHelper.getRewardUnit() + AppNameHelper.rewardTail()
            targetTv.text = params.targetText
        } else {
            tipsTv.text = AppNameHelper.getRewardUnit() + AppNameHelper.rewardTail()
            targetTv.text = "已全部完成"
        }
        closeIv.setOnClickListener { dialog.dismiss() }
        submitBtnTv.setOnClickListener { dialog.dismiss() }
        dialog.setCustomView(successDialogView)
        if (!dialog.isShowing) dialog.show()
    }
    private fun showAdTransitionDialog(type: String) {
        // The callback starts the reward ad only for type "coin", which is the only value this
        // class passes.
        val popupView =
                ADTransitionDialog(
                    requireActivity(),
                    activity?.getString(R.string.sending_award_for_you, AppNameHelper.awardName(), AppNameHelper.awardCount())
                ) {
                    if ("coin" == type) {
                        mViewModel.showRewardAd(requireActivity(), AdSlotIds.REWARD_EXTRA, 0)
                    }
                }
        popupView.show()
    }

    /**
     * Until this runs, adapter and layoutManager are null. refreshProgress reaches them only
     * through safe calls, so an earlier refresh updates no list and no scroll position.
     */
    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = layoutManager
        adapter = WithdrawExtraItemAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    private fun submitWithdraw() {
        // Every field falls back to an empty string, 0 or false when no bean has arrived. txType
        // is fixed at 2 whatever the bean holds.
        val bean = mViewModel.ewjlBeanLiveData.value

        val params = WithdrawParams()
        params.withdrawId = bean?.withdrawId ?: ""
        params.captchaId = bean?.captchaId ?: ""
        // A flag the server leaves out counts as false.
        params.isVerifyCaptcha = bean?.isVerifyCaptcha ?: false
        params.isVerifyPhone = bean?.isVerifyPhone ?: false
        params.money = bean?.money ?: 0f
        params.type = bean?.type ?: ""
        params.verifyMode = bean?.verifyMode ?: ""
        params.bind_wx = bean?.bind_wx ?: false
        params.bind_zfb = bean?.bind_zfb ?: false
        params.txType = 2
        // useLiveData and submittedParams are set before the request so the view model has them
        // when the result is published to withdrawResultLiveData.
        mViewModel.useLiveData = true
        mViewModel.submittedParams = params
        mViewModel.requestWithdraw(requireActivity(), params, 1)
    }

    /**
     * VIP users get the container hidden and no presenter. Otherwise a new banner presenter is
     * created on each call.
     */
    fun showBannerAd(layout: FrameLayout?, adParam: BottomADParam) {
        //广告判断
        if (AppState.instance.isVip()) {
            layout?.gone()
            return
        }
        val bannerAdPresenter = AdBannerPresenter.create(activity)
        bannerAdPresenter.setParams(adParam.isDialog, adParam.module_type, adParam.did)
        bannerAdPresenter.showBanner(activity, layout)
    }

    /**
     * Shows the fragment that getInstance last created, not necessarily this object. A null
     * manager, or no instance yet, shows nothing.
     */
    fun showDialog(manager: FragmentManager?) {
        if (manager == null) return
        instance?.show(manager, fragmentTag)
    }

    override fun createObserver() {
        super.createObserver()
        // The emitted bean is ignored; refreshProgress reads the current value from the LiveData
        // itself.
        mViewModel.ewjlBeanLiveData.observe(
            this
        ) { extraBean ->
            refreshProgress()
        }
        // The latest remaining count is written into the shared config as sytxcs.
        mViewModel.remainNumLiveData.observe(this
        ) { remainNum -> AppConfig.configBean.sytxcs = remainNum }
        mViewModel.adSkippableLiveData.observe(
            this
        ) {
            // Only ever reveals the close button; a false value leaves its visibility unchanged.
            if (it) {
                mDatabind.closeBtn.setVisibility(View.VISIBLE)
            }
        }
        // -1 marks the end of the countdown and opens the reward ad without a tap. Every other
        // value is shown as the remaining seconds.
        mViewModel.countDownLiveData.observe(
            this
        ) { seconds ->
            if (seconds == null || seconds != -1) {
                mDatabind.actionTv.text = "去完成（" + seconds + "s）"
            } else {
                mViewModel.showRewardAd(requireActivity(), AdSlotIds.REWARD_EXTRA, 0)
            }
        }
        // If this withdrawal used the last remaining chance (remain was 1), the config count drops
        // to 0. The fragment closes whether or not a result object came back.
        mViewModel.withdrawResultLiveData.observe(this
        ) {
            val remain = mViewModel.remainNumLiveData.value
            if (remain != null && remain == 1) {
                AppConfig.configBean.sytxcs = 0
            }
            if (it != null) showWithdrawSuccessDialog(it)
            closeDialog()
        }
    }

    override fun initData() {
        super.initData()
        // Asks the view model for the progress data that later arrives through ewjlBeanLiveData.
        mViewModel.requestExtraVideoInfo("1")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewModel.init(requireActivity())
        // Dims the screen behind the dialog to 0.7 and stretches the window to full height.
        if (dialog != null) {
            val params = dialog?.window?.attributes
            params!!.dimAmount = 0.7f//设置屏幕暗度
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = params
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        setupRecyclerView()
        // A countdown of zero or less shows the close button at once. Otherwise the skip timer
        // reveals it through adSkippableLiveData.
        if (AppConfig.configBean.ksptxtc_gban_djs <= 0) {
            mDatabind.closeBtn.setVisibility(View.VISIBLE)
        } else {
            mViewModel.startSkipTimer(AppConfig.configBean.ksptxtc_gban_djs)
        }

        showBannerAd(
            mDatabind.adContainer,
            BottomADParam(true, AppNameHelper.getRewardUnit() + "页-观看视频进度弹窗", "")
        )
        // When the ad switch allows it, an interstitial for slot 2508 is shown before closing. The
        // close happens either way.
        mDatabind.closeBtn.setOnClickListener {
            if (WalkUtils.checkAdSwitch("extra_dialog_close", AppConfig.configBean.ad_drqxcgbksptxtcccp))
                InterFullSinglePresenter.create(requireActivity()).showAd(2508, object : AdShowListener {}, requireActivity())
            closeDialog()
        }
        mDatabind.actionBtn.setOnClickListener {
            val bean = mViewModel.ewjlBeanLiveData.value
            // Also taken when needNum is 0, so a tap before the data loads leads to an ad rather
            // than a withdrawal. The pending countdown is cancelled so it cannot open a second ad
            // at -1.
            if (needNum <= 0 || finishedCount < needNum) {
                mViewModel.countDownTimer?.cancel()
                showAdTransitionDialog("coin")
            } else {
                // The dialog stays until the result comes back through withdrawResultLiveData.
                submitWithdraw()
            }
        }
        StatisticsManager.getInstance().onEvent(AppState.instance, "ksptx10yuan_view")
    }

    override fun layoutId(): Int {
        return R.layout.dialog_withdraw_extra
    }



    /**
     * Tells the home screen to refresh whatever way the dialog ended, then clears the view model's
     * state.
     */
    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))
        mViewModel.clear()
        StatisticsManager.getInstance().onEvent(AppState.instance, "ksptx10yuan_view")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    companion object {
        private var instance: WithdrawExtraDialogFragment? = null
        /**
         * Used as the tag for every show, so shown instances share one tag in the FragmentManager.
         */
        private var fragmentTag = "WithdrawFragment"

        // Always replaces the shared instance with a fresh fragment
        @JvmStatic
        fun getInstance(): WithdrawExtraDialogFragment {
            instance = WithdrawExtraDialogFragment()
            return instance!!
        }
    }
}
