/*
 * Shows a full-screen centered popup offering a target cash withdrawal and runs that withdraw
 * flow. Tapping withdraw either starts an Alipay binding through the presenter, when the config
 * flag says binding is needed, or asks the view model for the withdrawal directly. A successful
 * binding arrives in onAlipayBound, which clears that flag and then makes the same request. The
 * result comes back through the view model's withdrawResult LiveData, observed from onCreate: a
 * non-null bean records the withdrawal, reports the amount and dismisses the popup, while null
 * only shows a retry toast.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogTargetWithdrawBinding
import com.garrilix.walk.home.model.LoginViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AppConfig
import unnamed.AppNameHelper
import unnamed.AuthorizeCallback
import unnamed.ClickThrottle
import unnamed.ScreenUtil
import unnamed.StatisticsManager
import unnamed.TargetWithdrawPresenter

/**
 * 目标提现弹窗
 */
@SuppressLint("ViewConstructor")
class TargetWithdrawDialog(
    private val mActivity: Activity,
    private val withdrawResultListener: (String) -> Unit,
    private val closeListener: () -> Unit
) : CenterPopupView(mActivity), AuthorizeCallback {

    companion object {
        @JvmStatic
        fun show(
            mActivity: Activity,
            withdrawResultListener: (String) -> Unit,
            closeListener: () -> Unit
        ) {
            // The popup is sized to the whole screen, so the layout itself places the dialog
            // content.
            val builder = XPopup.Builder(mActivity)
            builder.popupHeight(ScreenUtil.getScreenHeight(mActivity))
            builder.popupWidth(ScreenUtil.getScreenWidth(mActivity))
            val view = TargetWithdrawDialog(
                mActivity,
                { withdrawResultListener(it) },
                { closeListener() }
            )
            // asCustom hands the builder's size settings to the view, so it has to run before
            // show.
            builder.asCustom(view)
            view.show()
        }
    }

    /** Each dialog has its own view model, so a new dialog never gets an earlier result. */
    private val vm: LoginViewModel by lazy { LoginViewModel() }
    /**
     * Both stay null until onCreate runs, and every use goes through a safe call, so earlier calls
     * do nothing.
     */
    private var presenter: TargetWithdrawPresenter? = null
    private var binding: DialogTargetWithdrawBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_target_withdraw

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        // The dialog passes itself as the AuthorizeCallback, so binding outcomes return through
        // onAuthorizeFailed and onAlipayBound.
        presenter = TargetWithdrawPresenter(mActivity, this)
        binding?.apply {
            handler = ActionHandler()
            // A null rta_money falls back to "0.00". For example, "1.00" plus a one-character unit
            // gives a length of 5, and the span covers only index 4 to 5. Only the final character
            // is drawn at 27dp, because the true argument means dip units.
            val showText = (AppConfig.configBean.rta_money ?: "0.00") + AppNameHelper.getMoneyUnit()
            val sp = SpannableString(showText)
            val lastIndex = sp.length
            sp.setSpan(AbsoluteSizeSpan(27, true), lastIndex - 1, lastIndex,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvShowNum.text = sp
            val animation = AnimationUtils.loadAnimation(mActivity, R.anim.btn_scale_anim)
            btnWithdraw.setAnimation(animation)
        }
        observeWithdrawResult()
    }

    override fun onShow() {
        super.onShow()
        StatisticsManager.getInstance().onEvent(AppState.application, "1yuanpopup-show")
    }

    override fun onAuthorizeFailed(msg: String?) {
        // The callback can arrive after the activity is gone, and then no toast is shown.
        if (mActivity.isDestroyed) return
        ToastHelper.showToast("未授权成功，${AppNameHelper.cashWord()}失败")
    }

    override fun onAlipayBound() {
        if (mActivity.isDestroyed) return
        StatisticsManager.getInstance().onEvent(AppState.application, "1yuanpopup-alipay-success")
        // Clearing the flag makes the next withdraw tap skip binding and request the withdrawal
        // directly.
        AppConfig.configBean.isIs_show_zfb_sign_in = false
        ToastHelper.showToast("绑定${AppNameHelper.payWord()}宝成功")
        vm.requestTargetWithdrawResult()
    }

    /**
     * 观察兑换结果
     */
    private fun observeWithdrawResult() {
        // The popup is the lifecycle owner, so results are delivered only while it is active.
        vm.withdrawResult.observe(this) { data ->
            handleWithdrawResult(data)
        }
    }

    /**
     * 处理提现结果
     */
    private fun handleWithdrawResult(data: TargetWithdrawResultBean?) {
        if (mActivity.isDestroyed) return
        if (data != null) {
            StatisticsManager.getInstance().onEvent(AppState.application, "1yuanpopup-withdraw-success")
            // This marks the target withdrawal as done in the shared config that other screens
            // read.
            AppConfig.configBean.isRta_is_tx = true
            // A null money is reported as "0.00" to the listener and in the toast.
            withdrawResultListener.invoke(data.money ?: "0.00")
            ToastHelper.showToast(
                "${AppNameHelper.payWord()}宝成功${AppNameHelper.withdrawWord()}${data.money ?: "0.00"}${AppNameHelper.getMoneyUnit()}", true
            )
            dismiss()
        } else {
            ToastHelper.showToast("${AppNameHelper.payWord()}宝${AppNameHelper.withdrawWord()}失败，请重试")
        }
    }

    inner class ActionHandler {
        fun onWithdrawClick() {
            // Rapid repeat taps are dropped, so at most one bind or request starts per allowed
            // click.
            if (!ClickThrottle.allowDialogClick()) return
            StatisticsManager.getInstance().onEvent(AppState.application, "1yuanpopup-withdraw")
            val needAliBind = AppConfig.configBean.isIs_show_zfb_sign_in
            if (needAliBind) {
                presenter?.bindAlipay()
            } else {
                vm.requestTargetWithdrawResult()
            }
        }

        fun onCloseClick() {
            StatisticsManager.getInstance().onEvent(AppState.application, "1yuanpopup-close")
            // The popup is dismissed first, and the close listener is notified after that.
            dismiss()
            closeListener.invoke()
        }
    }
}
