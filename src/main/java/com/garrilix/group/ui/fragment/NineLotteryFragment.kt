/*
 * Shows a full-screen dialog with a lottery grid and drives a draw through NineLotteryViewModel.
 * It then routes the result to a rewarded ad, a gold-video offer, a red-packet dialog or a
 * withdrawal. The companion's newInstance stores activityId, goType and goldDialogFlag in static
 * fields that initView and the observers read later, so it has to run before the fragment is
 * shown. initView sizes the window and makes the first requestLottery call. createObserver wires
 * LiveData callbacks that chain into each other: grid data, draw info, the spin, then
 * lotteryRefreshLiveData choosing ad, gold video or processWithdraw. processWithdraw,
 * submitWithdraw and startVerificationIfNeeded share payType and the tixian bean in infoLiveData,
 * and each binding or verification result re-enters them until withdraw is called.
 */
package com.garrilix.group.ui.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.common.withdraw.dialog.PayBindDialog
import com.common.withdraw.dialog.WithdrawSelectPayTypeDialog
import com.common.withdraw.tixian.WithdrawTwoBaseViewModel
import com.common.withdraw.util.YiDunAuthUtil
import com.quateto.mvvm.model.RequestFailModel
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common_ui.dialog.MakePaymentDialog
import com.garrilix.group.R
import com.garrilix.group.chat_group.ui.dialog.ChatGroupRedArrivedDialog
import com.garrilix.group.databinding.FragmentNineLotteryBinding
import com.garrilix.group.ui.adapter.LotteryAdapter
import com.garrilix.group.ui.dialog.NineLotteryGoldDialogFragment
import com.garrilix.group.viewmodel.NineLotteryViewModel
import com.garrilix.mvvm.base.BaseVmDbDialogFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.AppConfig
import unnamed.AdShowListener
import unnamed.AppNameHelper
import unnamed.CashoutStats
import unnamed.ClickThrottle
import unnamed.DelayedTask
import unnamed.MmkvStore
import unnamed.ScreenUtil
import unnamed.StatisticsManager
import unnamed.StatusBarUtils
import unnamed.ThreadUtils
import unnamed.TimeHelper
import unnamed.UserStore
import unnamed.bindSingleClick

/**
 * Each newInstance call replaces the companion's instance reference, and showFragment shows that
 * stored instance rather than necessarily the object it is called on.
 */
class NineLotteryFragment(reportCallback: (Int) -> Unit = {}) :
    BaseVmDbDialogFragment<NineLotteryViewModel, FragmentNineLotteryBinding>() {

    companion object {
        // Fragment 标识符
        private var FRAGMENT_TAG = "NineLotteryFragment"

        /**
         * Holds the fragment last built by newInstance; showFragment shows this object.
         */
        private var instance: NineLotteryFragment? = null
        /**
         * Sent as a string as the first requestLottery argument when a draw is made. The value 1
         * also makes an ad failure, a request failure or closing the bind dialog close this
         * fragment.
         */
        var activityId: Int? = 0
            private set
        /**
         * Read with !! in initView, startLottery and the grid observer, so newInstance must not be
         * given null. Values 1 and 2 hide the countdown, start and bottom views and request the
         * draw as soon as the grid loads; any other value runs the auto countdown.
         */
        var goType : Int? = 0
            private set
        /**
         * When true, the spin-end handler treats jlspNum as 0, so the rewarded-ad branch is never
         * taken.
         */
        var goldDialogFlag = false
            private set
        /**
         * Updates the shared static fields and builds a fresh fragment; for example newInstance(3,
         * 1) sets goType 1, so the draw starts without the start button once grid data arrives.
         */
        fun newInstance(id: Int?=0, type: Int? =0,flag : Boolean=false): NineLotteryFragment {
            if (activityId != id) {
                activityId = id
            }
            goType = type
            goldDialogFlag = flag
            Log.e("lottery_log", "新建的go_type：$goType")
            instance = NineLotteryFragment()
            return instance!!
        }
    }

    // Set when Alipay-side binding starts, so the codeLiveData observer can work out the bind
    // duration it reports to CashoutStats.
    private var bindStartTime: Long = 0
    // Kept so showPayBindDialog can dismiss a bind popup that is still showing before it creates
    // another.
    private var payBindPopup: BasePopupView? = null

    // onDismiss has an empty default, so callers can pass a lambda for onResult alone; this
    // fragment's onDismiss forwards to it.
    fun interface CloseListener {
        // 0 关闭   1 点击开始，红包弹窗 2:点击领取按钮 后 成功弹窗上的关闭
        fun onResult(status: Int)
        fun onDismiss() {}
    }

    var closeListener: CloseListener? = null
        private set

    // Returns this so the call can be chained after newInstance.
    fun setCloseListener(closeListener: CloseListener): NineLotteryFragment {
        this.closeListener = closeListener
        Log.e("lottery_log", "当前的listener:${this.closeListener}")
        return this
    }

    override fun isDismissed() = true
    override fun layoutId() = R.layout.fragment_nine_lottery

    private var lotteryAdapter: LotteryAdapter? = null
    // Set once the flow hands off to an ad, a withdrawal or a verification step; onStart and
    // onStop then dismiss the dialog so it does not come back when the user returns.
    private var dismissOnResume = false
    override fun initView(savedInstanceState: Bundle?) {
        // goType must already be set through newInstance, or the !! throws here.
        mViewModel.initGoType(goType!!)
        Log.e("lottery_log", "initView-go-type:$goType")
        dialog?.apply {
            StatusBarUtils.setWindowTransparent(dialog?.window)
            // 设置透明背景
            dialog?.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            val lp = dialog?.window?.attributes
            // Dimming is switched off on the window itself; the container's black_80 background
            // gives the darkening instead.
            lp!!.dimAmount = 0f
            // Window height is 200 pixels more than the reported screen height, matching the
            // container height set below.
            lp.height = ScreenUtil.getScreenHeight(activity) + 200
            dialog?.window?.attributes = lp
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        val rootParams = mDatabind.container.layoutParams
        rootParams.width = ScreenUtil.getScreenWidth(activity)
        rootParams.height = ScreenUtil.getScreenHeight(activity) + 200
        mDatabind.container.layoutParams = rootParams
        mDatabind.container.setBackgroundColor(context?.resources?.getColor(R.color.black_80)!!)
        mViewModel.init(requireActivity())
        // The first request uses id "0" and step "1" to load the grid; a draw later uses
        // activityId and step "2".
        mViewModel.requestLottery("0", "1", goType!!)

        if (activity != null) {
            StatusBarUtils.setTransparent(requireActivity()) //设置状态栏透明
            StatusBarUtils.setLightMode(requireActivity())
        }

        when(goType!!){
            1->{
                mDatabind.countDownTv.visibility = View.GONE
                mDatabind.startIv.visibility = View.GONE
                mDatabind.bottomIv.visibility = View.GONE
            }
            2-> {
                mDatabind.countDownTv.visibility = View.GONE
                mDatabind.startIv.visibility = View.GONE
                mDatabind.bottomIv.visibility = View.GONE
            }
            else->{
                // auto_jump_time is in seconds; for example 5 gives 5000 ms, which shows the text
                // and starts the countdown, while a missing config gives 0 and hides it.
                val countDownTime =
                    (AppConfig.configBean?.auto_jump_time ?: 0) * 1000L
                mDatabind.countDownTv.visibility = if (countDownTime <= 0) View.GONE else View.VISIBLE
                if (countDownTime > 0) {
                    mViewModel.startCountDown()
                }
            }
        }


        // The 700 ms throttle keeps a fast double tap from sending two draw requests.
        mDatabind.startIv.bindSingleClick(700L) {
            startLottery()
        }
        // Reports status 0 and clears the view-model state before closing.
        mDatabind.closeIv.bindSingleClick {
            closeListener?.onResult(0)
            mViewModel.clearState()
            dismissWithResult(Any())
        }

        StatisticsManager.getInstance().recordClick(AppState.sourcePage, "ctxtqtc_view")
    }

    override fun onStart() {
        super.onStart()
        if (dismissOnResume) {
            dialog?.dismiss()
        }
        Log.e("lottery_log", "dialog-fragment-onStart-isShowing:${isViewCreated()}")
    }

    override fun onStop() {
        super.onStop()
        if (dismissOnResume) {
            dialog?.dismiss()
        }
        Log.e("lottery_log", "onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown that initView may have started.
        mViewModel.stopCountDown()
    }

    override fun onDetach() {
        super.onDetach()
        Log.e("lottery_log", "onDetach---")
    }

    override fun onDestroyView() {
        Log.e("lottery_log", "onDestroyView---")
        // Resets the view-model state and CashoutStats so the next instance starts clean, and logs
        // the same view event as initView.
        setViewCreated(false)
        mViewModel.clearState()
        CashoutStats.clear()
        StatisticsManager.getInstance().recordClick(AppState.sourcePage, "ctxtqtc_view")
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeListener?.onDismiss()
    }

    // A null manager does nothing; otherwise the companion's stored instance is shown under
    // FRAGMENT_TAG.
    fun showFragment(manager: FragmentManager?) {
        Log.e("lottery_log", "manager:${manager}")
        if (manager == null) return

        instance?.show(manager, FRAGMENT_TAG)
        dialog?.show()
        Log.e("lottery_log", "show----")
    }

    override fun createObserver() {
        mViewModel.lotteryLiveData.observe(this, Observer {
            // A missing or non-numeric jlspNum counts as 0 and selects the start image without the
            // ad variant.
            val jlspNum = it.jlspNum?.toIntOrNull() ?: 0
            Log.e("lottery_log", "九宫格数据--jlspNum:${jlspNum}")
            mDatabind.startIv.setImageResource(if (jlspNum > 0) R.mipmap.nine_lottery_start else R.mipmap.nine_lottery_start_no_ad)
            val cjData = it.cjData
            // The grid is built only when cjData is non-empty, and dataList is then required to be
            // non-null.
            if (cjData != null && cjData.isNotEmpty()) {
                initLotteryList(it.dataList!!)
            }
            // goType 1 and 2 have no start button, so the draw request is sent here as soon as
            // grid data arrives.
            if (goType == 1 || goType == 2) {
                mViewModel.requestLottery(activityId.toString(), "2", goType!!)
            }
        })

        mViewModel.infoLiveData.observe(this, Observer {
            // The user record is written back with its own loaded value before spinToDrawnCell runs.
            UserStore.save(UserStore.load())
            // Starts spinning toward the drawn cell once the draw info has arrived.
            mViewModel.spinToDrawnCell()
        })

        mViewModel.redLiveData.observe(this, Observer {
            // This window closes before the red-packet dialog opens; a null amount is shown as
            // 0.0.
            dialog?.dismiss()
            showRedAndClose(it?.hongbaoMoneyStr ?: "0.0")
        })

        mViewModel.refreshLiveData.observe(this, Observer {
            lotteryAdapter?.notifyDataSetChanged()
        })

        // Fires when the spin ends. It clears the highlight on the cell at currentIndex, then
        // decides the next step in a delayed task.
        mViewModel.lotteryRefreshLiveData.observe(this, Observer {
            val dataList = mViewModel.lotteryLiveData.value?.dataList
            val currentIndex = mViewModel.currentIndex()
            val lotteryData = dataList?.get(currentIndex)
            lotteryData?.select = false
            lotteryAdapter?.notifyDataSetChanged()
            ThreadUtils.runOnMainThread(object : DelayedTask() {
                override fun run() {
                    // The delayed task can run after the fragment is gone, so it returns before
                    // touching the view model or activity.
                    if (isFragmentGone()) return
                    val data = mViewModel.lotteryLiveData.value
                    val jlspNum = data?.jlspNum?.toIntOrNull() ?: 0
                    val finalJlspNum : Int
                    if ( NineLotteryFragment.goldDialogFlag){
                        finalJlspNum=0
                    }else{
                        finalJlspNum =  jlspNum
                    }
                    Log.e("lottery_log", "jlspNum:$finalJlspNum")
                    // A positive count shows a rewarded ad. Otherwise a balance of 0 or less
                    // offers the gold video, and anything else reports 1 and withdraws; for
                    // example jlspNum 0 with balance 0.5 goes to processWithdraw.
                    if (finalJlspNum > 0) {
                        if (activityId == 1) {
                            adPending = true
                        }
                        mViewModel.setLoadingState(0)
                        dismissOnResume = true
                        // Ad type is 2 when the current cell index is 2 and 1 otherwise; the
                        // lambda runs only when the ad fails.
                        mViewModel.showRewardAd(requireActivity(),if (mViewModel.currentIndex() == 2 ) 2 else 1, {
                            //广告不成功的
                            Log.e("lottery_log", "fail--ad-:")
                            // After an ad failure the fragment closes only for activityId 1 or
                            // when remainNum is 0.
                            if (activityId == 1 || mViewModel.infoLiveData.value?.remainNum == 0) {
                                dismissWithResult(Any())
                            }
                        })
                        // The stored close count is reset to 0 each time a rewarded ad is started.
                        MmkvStore.putInt("KEY_CLOSE_WIN_LOTTERY_DIALOG_COUNT", 0)
                    } else if (mViewModel.getBalance() <= 0) {
                        mViewModel.offerGoldVideo()
                    } else {
                        closeListener?.onResult(1)
                        processWithdraw()
                    }
                }
            })
        })

        mViewModel.countDownLiveData.observe(this, Observer {
            val tv = mDatabind.countDownTv
            tv.text = it.toString() + " S后自动" + AppNameHelper.countdownSuffix()
            // Shows the remaining seconds and hides the text once the count reaches 0 or below.
            tv.visibility = if (it <= 0) View.GONE else View.VISIBLE
        })
        mViewModel.adLiveData.observe(this, Observer {
            //广告 的callback
            if (it is Boolean) {
                dismissOnResume = true
                mViewModel.offerGoldVideo()
            } else {
                closeListener?.onResult(1)
                processWithdraw()
            }
        })
        mViewModel.retryLiveData.observe(this, Observer {
            // 重试的callback
            dialog?.dismiss()
            showGoldDialog(true)
        })
        mViewModel.messageLiveData.observe(this, Observer {
            // A WechatBean means WeChat binding worked: bindWx is set so later checks see it, and
            // submitWithdraw runs with payType 1. Any other payload reopens the bind dialog.
            if (it is WechatBean) {
                mViewModel.infoLiveData.value?.tixian?.bindWx = true
                ToastHelper.showToast("微信绑定成功")
                submitWithdraw()
            } else {
                showPayBindDialog()
                ToastHelper.showToast("绑定失败，请稍后再试！")
            }
        })
        mViewModel.codeLiveData.observe(this, Observer {
            // Code 200 means the binding worked. The reported duration is at least "1", so a zero
            // or negative difference is never sent. processWithdraw then runs again and now sees
            // bindZfb as true.
            if (it == 200) {
                // 绑定成功
                val bindDuration = TimeHelper.now() - bindStartTime
                bindStartTime = bindDuration
                CashoutStats.track(
                    "Alipay-cashout",
                    "1",
                    (if (bindDuration <= 0L) "1" else bindDuration.toString())
                )
                mViewModel.infoLiveData.value?.tixian?.bindZfb = true
                ToastHelper.showToast(AppNameHelper.appName() + "宝绑定成功")
                processWithdraw()
            } else {
                CashoutStats.track("Alipay-cashout", "0")
                showPayBindDialog()
                ToastHelper.showToast(AppNameHelper.appName() + "宝绑定失败")
            }
        })
        mViewModel.statusLiveData.observe(this, Observer {
            // 最终成功回调
            if (it is WithdrawResult) {
                showWithdrawSuccessDialog(mViewModel.getBalance())
            } else if (it is YiDunVerifyBean) {
                // 验证完成
                mViewModel.infoLiveData.value?.tixian?.isVerifyCaptcha = false
                if (payType == 1) {
                    submitWithdraw()
                } else {
                    processWithdraw()
                }
            } else if (it is RequestFailModel) {
                ToastHelper.showToast(it.errMsg)
                if (activityId == 1 || mViewModel.infoLiveData.value?.remainNum == 0) {
                    dismissWithResult(Any())
                }
            }
        })
        mViewModel.permissionLiveData.observe(this, Observer {
            // A two-element list of mobile and token submits the token; an empty list falls back
            // to the auth page.
            if (it.isNotEmpty()) {
                mViewModel.submitToken(it[0], it[1])
            } else {
                mViewModel.openAuthPage(requireActivity())
            }
        })
        mViewModel.otherLiveData.observe(this, Observer {
            // 验证成功
            mViewModel.infoLiveData.value?.tixian?.isVerifyPhone = false
            //需要走提现流程
            if (payType == 1) {
                submitWithdraw()
            } else {
                processWithdraw()
            }
        })

        mViewModel.setDismissListener(object : WithdrawTwoBaseViewModel.DismissListener {
            override fun onDismiss() {
                // 消失
                Log.e("lottery_log", "消失了...")
                dismissWithResult(Any())
            }
        })

        // Any refresh request closes the dialog.
        mViewModel.refreshRequestLiveData.observe(this, Observer {
            dismissWithResult(Any())
        })

    }

    private fun startLottery() {
        // The start button is disabled and the countdown stopped before the draw request, so a
        // second tap cannot send another request.
        mDatabind.startIv.isEnabled = false
        mDatabind.countDownTv.gone()
        mViewModel.stopCountDown()
        mViewModel.requestLottery(activityId.toString(), "2", goType!!)
        StatisticsManager.getInstance().recordClick(AppState.sourcePage, "Cash-raffle-click")
    }

    private fun initLotteryList(dataList: List<LotteryData>) {
        // Replaces any previous adapter; the refresh observers notify whichever adapter is
        // current.
        lotteryAdapter = LotteryAdapter(context, dataList)
        mDatabind.recyclerView.adapter = lotteryAdapter
    }

    // 1 goes with bindWx and 2 with bindZfb. The value is shared by the withdraw calls, the bind
    // dialog and the success dialog.
    var payType = 2
    private var adPending = false

    // Amounts under 0.1 use only the bindZfb route: if unbound, the bind dialog opens; if bound,
    // withdraw runs with payType 2 unless verification starts. Larger amounts open the pay-type
    // selector when neither account is bound; otherwise WeChat is preferred. For example, money
    // 0.5 with bindWx false and bindZfb true gives payType 2.
    private fun processWithdraw() {
        dismissOnResume = true
        dialog?.dismiss()
        val bean = mViewModel.infoLiveData.value?.tixian
        // A null money counts as 0.0; otherwise money must be a numeric string.
        val money = bean?.money?.toDouble() ?: 0.0
        // A null bean fails this check and falls through to the else branch.
        if (money < 0.1 && bean?.bindZfb == false) {
            payType = 2
            showPayBindDialog()
        } else {
            if (money < 0.1) {
                if (!startVerificationIfNeeded()) {
                    payType = 2
                    mViewModel.withdraw(
                        bean?.money.toString(),
                        bean?.withdrawId.toString(),
                        bean?.type.toString(),
                        "2",
                        payType.toString()
                    )
                }
            } else {
                if (bean?.bindZfb == false && bean?.bindWx == false) {
                    showPayTypeSelectDialog(mViewModel.getBalance())
                    return
                }
                payType = if (bean?.bindWx == true) {
                    1
                } else {
                    2
                }
                if (!startVerificationIfNeeded()) {
                    mViewModel.withdraw(
                        bean?.money.toString(),
                        bean?.withdrawId.toString(),
                        bean?.type.toString(),
                        "2",
                        payType.toString()
                    )
                }
            }
        }
    }

    // The third argument is 0 for payType 2 and 1 otherwise. The close lambda and the callback
    // both close this fragment; the callback also reports status 2 and shows interstitial 2507
    // when cpad_switch_gbdz is 1.
    private fun showWithdrawSuccessDialog(tixianDetailAmount: Double?) {
        val activity = activity ?: return
        val builder = XPopup.Builder(activity)
        builder.shadowBgColor(Color.parseColor("#cc000000"))
        val paymentDialog = MakePaymentDialog(
            activity,
            tixianDetailAmount.toString(),
            if (payType == 2) 0 else 1,
            "",
            AppNameHelper.pageName() + "成功弹窗底部",
            true
        ) {
            dismissWithResult(Any())
        }
        paymentDialog.setCallback {
            Log.e("lottery_log",AppNameHelper.pageName() + "成功弹窗-回调：${closeListener}")
            closeListener?.onResult(2)
            if (AppConfig.configBean.cpad_switch_gbdz == 1) {
                InterFullSinglePresenter.create(requireActivity()).showAd(
                    2507,
                    object : AdShowListener {},
                    requireActivity()
                )
            }
            dismissWithResult(Any())
        }
        builder.asCustom(paymentDialog)
        paymentDialog.show()
        StatisticsManager.recordEvent(
            AppState.sourcePage, "homepage-cash-raffle", "homepage-cash-raffle-show",
            "${AppNameHelper.eventName()}弹窗"
        )
    }

    // Withdraws with payType 1 unless a verification step starts first. In that case the
    // statusLiveData or otherLiveData observer picks the flow up again.
    private fun submitWithdraw() {
        dismissOnResume = true
        if (!startVerificationIfNeeded()) {
            payType = 1
            val bean = mViewModel.infoLiveData.value?.tixian
            mViewModel.withdraw(
                bean?.money.toString(),
                bean?.withdrawId.toString(),
                bean?.type.toString(),
                "2",
                payType.toString()
            )
        }
    }

    // The captcha is checked before the phone. Returning true means a step was started and the
    // caller must skip withdraw; a null bean returns false.
    private fun startVerificationIfNeeded(): Boolean {
        val bean = mViewModel.infoLiveData.value?.tixian
        if (bean?.isVerifyCaptcha == true) {
            mViewModel.verifyCaptcha(requireActivity(), bean.captchaId, bean.verifyMode)
            return true
        } else if (bean?.isVerifyPhone == true) {
            mViewModel.requestPhonePermission(requireActivity())
            return true
        }
        return false
    }

    // A choice of 0 only resets the view-created flag. A choice of 1 or 2 becomes payType, then
    // opens the bind dialog for an unbound account or submits the withdrawal.
    private fun showPayTypeSelectDialog(money: Double?) {
        val activity = activity ?: return
        val builder = XPopup.Builder(activity)
        val popupView = WithdrawSelectPayTypeDialog(activity, money!!) {
            if (it == 0) {
                setViewCreated(false)
            } else {
                payType = it
                val bean = mViewModel.infoLiveData.value?.tixian
                if (payType == 2 && bean?.bindZfb == false) {
                    showPayBindDialog()
                } else if (payType == 1 && bean?.bindWx == false) {
                    showPayBindDialog()
                } else {
                    submitWithdraw()
                }
            }
        }
        builder.asCustom(popupView)
        popupView.show()
    }

    // The first lambda starts binding: choice 2 records bindStartTime and requests auth, and any
    // other choice sends code 1076. The close lambda closes this fragment only for activityId 1 or
    // when remainNum is 0.
    fun showPayBindDialog() {
        val activity = activity ?: return
        if (payBindPopup?.isShow == true) {
            payBindPopup?.dismiss()
        }
        val builder = XPopup.Builder(activity)
        payBindPopup = PayBindDialog(activity, payType, {
        //立即绑定
            StatisticsManager.recordEvent(
                AppState.sourcePage, "homepage-cash-raffle", "homepage-cash-raffle-click",
                "${AppNameHelper.failName()}失败弹窗-立即绑定"
            )
            if (it == 2) {
                bindStartTime = TimeHelper.now()
                mViewModel.requestAuth()
            } else {
                mViewModel.sendCode(1076)
            }
        }, {
            //关闭
            setViewCreated(false)
            if (activityId == 1 || mViewModel.infoLiveData.value?.remainNum == 0) {
                dismissWithResult(Any())
                StatisticsManager.recordEvent(
                    AppState.sourcePage, "homepage-cash-raffle", "homepage-cash-raffle-click",
                    "${AppNameHelper.failName()}失败弹窗-关闭"
                )
            }
        })
        builder.asCustom(payBindPopup)
        payBindPopup?.show()
        StatisticsManager.recordEvent(
            AppState.sourcePage, "homepage-cash-raffle", "homepage-cash-raffle-show",
            "${AppNameHelper.failName()}失败弹窗"
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the view model's requestCode is handled. The mobile and token result is posted to
        // permissionLiveData, with two entries only when both are non-empty and an empty list
        // otherwise.
        when (requestCode) {
            mViewModel.requestCode -> {
                Log.e("lottery_log", "授权成功-1009")
                YiDunAuthUtil.getInstance().onResult { mobile, token->
                    val tokenList = ArrayList<String>()
                    if (mobile.isNotEmpty() && token.isNotEmpty()) {
                        tokenList.add(mobile)
                        tokenList.add(token)
                        mViewModel.permissionLiveData.value = tokenList
                    } else {
                        mViewModel.permissionLiveData.value = tokenList
                    }
                }
            }
        }
    }

    // Reports status 1 and closes this fragment right after the red-packet dialog is shown.
    private fun showRedAndClose(money: String) {
        showRedArrivedDialog(money)
        closeListener?.onResult(1)
        dismissWithResult(Any())
    }

    private fun showRedArrivedDialog(money: String) {
        val activity = activity
        // userMoney is read from the current redLiveData value, and closing the arrived dialog
        // also calls dismissWithResult.
        val redBean = mViewModel.redLiveData.value
        val userMoney = redBean?.userMoney.toString()
        ChatGroupRedArrivedDialog.show(activity, userMoney, money, 0, {
            // 领取没关系，只要是关闭就行
            dismissWithResult(Any())
        })
    }

    private fun showGoldDialog(isFailed: Boolean) {
        // The ClickThrottle guard stops two gold dialogs from stacking. Confirm hides this window
        // and shows ad 1077; cancel, or a dismissal in failed mode, closes this fragment.
        if (!ClickThrottle.allowClickOnce()) return

        val dialog = NineLotteryGoldDialogFragment.create()
        dialog.setDismissAction {
            if (isFailed) {
                dismissWithResult(Any())
            }
        }
        dialog.setListener(object : NineLotteryGoldDialogFragment.GoldDialogListener {
            override fun onConfirm() {
                getDialog()?.dismiss()
                mViewModel.showAd(requireActivity(), 1077)
            }

            override fun onCancel() {
                dismissWithResult(Any())
            }
        })
        dialog.isFailed = isFailed
        dialog.show(requireFragmentManager(), Any::javaClass.toString())
    }

    override fun dismissWithResult(result: Any?) {
        super.dismissWithResult(result)
    }
}
