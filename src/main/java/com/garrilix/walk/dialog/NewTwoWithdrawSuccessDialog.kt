package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.common.bean.BottomADParam
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogNewTwoWithdrawSuccessBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * The newer withdraw-success popup: [money] paid to [payType] (1 WeChat, else Alipay) with a
 * bottom banner; a tap on the card or on close dismisses it and tells [callback].
 */
@SuppressLint("ViewConstructor")
class NewTwoWithdrawSuccessDialog private constructor(
    activity: Activity,
    private val payType: Int,
    private val money: String,
    private val callback: WithdrawSuccessCallback,
) : BaseCenterPopup(activity) {

    interface WithdrawSuccessCallback {
        fun onCloseClick()
        fun onContainerClick()
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, payType: Int, money: String, callback: WithdrawSuccessCallback): BasePopupView =
            XPopup.Builder(activity).asCustom(NewTwoWithdrawSuccessDialog(activity, payType, money, callback)).show()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_new_two_withdraw_success

    override fun onCreate() {
        super.onCreate()
        // If the layout has no data binding, onCreate stops here: no money text, no handlers and
        // no banner.
        val binding = DataBindingUtil.bind<DialogNewTwoWithdrawSuccessBinding>(popupImplView) ?: return
        binding.setPayType(payType)
        binding.tvMoney.text = money
        // Each handler dismisses first and only then tells the callback, so a callback that opens
        // another popup does so after this one is going.
        binding.setHandler(object : WithdrawSuccessCallback {
            override fun onCloseClick() {
                dismiss()
                callback.onCloseClick()
            }

            override fun onContainerClick() {
                dismiss()
                callback.onContainerClick()
            }
        })
        showAd(binding.flAdContainer, BottomADParam(true, "提现成功弹窗底部", ""))
    }
}
