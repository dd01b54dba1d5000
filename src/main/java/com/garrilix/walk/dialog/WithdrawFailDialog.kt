/*
 * Shows a centered popup saying a withdrawal failed because the payout account is not bound yet,
 * with an ad strip at the bottom, and hands its two button presses back to the caller. The
 * companion's show sets type and both listeners before XPopup shows the view, because onCreate
 * later reads type to choose the text and icon. The click handler that onCreate puts into the
 * binding calls the lateinit listeners. Each button closes the popup first and then runs its
 * callback.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import androidx.databinding.DataBindingUtil
import com.garrilix.common.bean.BottomADParam
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogWithdrawFailBinding
import unnamed.ActionCallback
import unnamed.AppNameHelper
import unnamed.SingleParamFunction

/**
 * 签到提现失败弹窗
 */
@SuppressLint("ViewConstructor")
class WithdrawFailDialog protected constructor(activity: Activity) :
    BaseCenterPopup(activity, null) {

    companion object {
        /**
         * Shows the failure of a withdrawal to [type] (2 Alipay, else WeChat): retry runs [retry],
         * bind hands [type] to [bind].
         */
        @JvmStatic
        fun show(activity: Activity, type: Int, retry: ActionCallback<Unit>, bind: SingleParamFunction<Int, Unit>): BasePopupView {
            // The companion can call the protected constructor, and the fields are set before
            // show(), so the first onCreate already sees them.
            val dialog = WithdrawFailDialog(activity)
            dialog.type = type
            dialog.retryListener = retry
            dialog.bindListener = bind
            return XPopup.Builder(activity).asCustom(dialog).show()
        }
    }

    /**
     * Only 2 picks the 宝 wording and icon. Any other value, including this default 0, falls back
     * to the 微信 wording and icon.
     */
    private var type = 0
    /**
     * These are lateinit, so a click before show assigns them would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var retryListener: ActionCallback<Unit>
    private lateinit var bindListener: SingleParamFunction<Int, Unit>

    /**
     * This stays null until onCreate binds the inflated layout. The ?. calls below then skip all
     * view setup if binding gave null.
     */
    private var binding: DialogWithdrawFailBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_fail

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        showAd(
            binding?.adContainer,
            BottomADParam(
                true,
                "签到" + AppNameHelper.getWithdrawLabel() + "失败弹窗底部",
                ""
            )
        )
        binding?.apply {
            // Gives the layout its handler through the binding variable, so clicks reach
            // onRetryClick and onBindClick.
            clickHandler = FailDialogClickHandler()

            tvMessage.text =
                "你的账号当前还未绑定${if (type == 2) "${AppNameHelper.getPayPrefix()}宝，绑定成功后方可" else "微信，绑定成功后方可"}${AppNameHelper.getWithdrawWord()}~"
            tvChannel.text =
                "${if (type == 2) "${AppNameHelper.getPayPrefix()}宝" else "微信"}${AppNameHelper.getWithdrawLabel()}失败"
            // The icon goes in the top slot, above the channel text. The zeros leave the other
            // three sides without a drawable.
            tvChannel.setCompoundDrawablesWithIntrinsicBounds(
                0,
                if (type == 2) R.mipmap.icon_zhifubao_156 else R.mipmap.icon_weixin_156,
                0,
                0
            )
        }
    }

    inner class FailDialogClickHandler {
        fun onRetryClick() {
            dismiss()
            retryListener.invoke()
        }

        fun onBindClick() {
            dismiss()
            // Passes back the same type the dialog was shown with, so the caller knows which
            // channel to bind.
            bindListener.invoke(type)
        }
    }
}
