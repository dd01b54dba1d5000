/*
 * Shows a centered popup after a successful withdrawal, with an ad strip at the bottom. The
 * channel sets the colors and icon, and the type sets the button image. All data comes in through
 * the constructor. When show displays the popup, onCreate turns the amount "0" into "0.00" and
 * fills the views through data binding. Then formatAmount pads the amount to two decimals and
 * gives three digits a rounded colored background. Both buttons dismiss the popup and report a
 * Boolean to closeListener. Only confirm, and only for type 0 when needsRemind is false, reports
 * true.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.common.bean.BottomADParam
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogWithdrawSuccessBinding
import com.garrilix.walk.utils.calendarutil.SignRemindCalendarUtil
import com.garrilix.walk.widget.RoundBackgroundSpan
import com.lxj.xpopup.core.BasePopupView
import unnamed.AppNameHelper
import com.lxj.xpopup.XPopup
import unnamed.ScreenUtil
import unnamed.SingleParamFunction

@SuppressLint("ViewConstructor")
class WithdrawSuccessDialog(
    mActivity: Activity,
    private var amount: String?,
    private val type: Int,
    private val channel: Int,
    private val closeListener: SingleParamFunction<Boolean, Unit>
) :
    BaseCenterPopup(mActivity) {

    companion object {
        /**
         * This is an empty hook. Calling it after show has no effect.
         */
        private fun onPopupShown(popupView: BasePopupView) {
        }

        @JvmStatic
        fun show(
            mActivity: Activity,
            amount: String?,
            type: Int,
            channel: Int,
            closeListener: SingleParamFunction<Boolean, Unit>
        ) {
            val builder = XPopup.Builder(mActivity)
            val popupView: BasePopupView =
                WithdrawSuccessDialog(mActivity, amount, type, channel, closeListener)
            // asCustom applies the builder's settings to popupView, then popupView.show() displays
            // it. Unlike the fail dialog, nothing is returned to the caller.
            builder.asCustom(popupView)
            popupView.show()
            onPopupShown(popupView)
        }
    }

    private var binding: DialogWithdrawSuccessBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_success

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        // Only the exact string "0" is replaced, so the congratulation line shows 0.00. Other
        // whole numbers such as "5" appear unpadded there and are padded only in tvAmount by
        // formatAmount.
        if (TextUtils.equals(amount, "0")) {
            amount = "0.00"
        }
        showAd(
            binding?.adContainer,
            BottomADParam(
                true,
                "答题首页${AppNameHelper.getPayPrefix()}宝${AppNameHelper.getWithdrawWord()}成功弹窗底部",
                ""
            )
        )
        binding?.apply {
            clickHandler = SuccessDialogClickHandler()
            // Only channel 1 gets the green 微信 styling. Every other value gets the blue 宝 styling.
            if (channel == 1) {
                this.layoutBg.setBackgroundResource(R.drawable.bg_wechat_withdraw)
                this.tvChannelName.apply {
                    text = "微信${AppNameHelper.getWithdrawWord()}"
                    setTextColor(Color.parseColor("#2FC422"))
                }
                this.ivChannel.setImageResource(R.mipmap.icon_withdraw_wechat)
            } else {
                this.layoutBg.setBackgroundResource(R.drawable.bg_alipay_withdraw)
                this.tvChannelName.apply {
                    text = "${AppNameHelper.getPayPrefix()}宝${AppNameHelper.getWithdrawWord()}"
                    setTextColor(Color.parseColor("#1A8EFB"))
                }
                this.ivChannel.setImageResource(R.mipmap.icon_withdraw_alipay)
            }
            // The font tag colors the amount and the unit. The amount is used as stored, so it is
            // not padded here.
            tvCongrats.text =
                Html.fromHtml(
                    "恭喜成功${AppNameHelper.getWithdrawWord()}<font color='#FEDC32'>${amount}${AppNameHelper.getCurrencyUnit()}</font>",
                    Html.FROM_HTML_MODE_LEGACY
                )
            tvTip.text =
                "请至${AppNameHelper.getPayPrefix()}宝${AppNameHelper.getBillWord()}查看，1小时内${AppNameHelper.getArrivalWord()}"
            // Type 1 maps to one image, types 2 and 3 share one, and type 4 has its own. Any other
            // type, including 0, gets the last image.
            ivButton.setImageResource(
                when (type) {
                    1 -> R.mipmap.btn_tomorrow_take
                    2, 3 -> R.mipmap.btn_take_jxtx
                    4 -> R.mipmap.btn_continue_earn
                    else -> R.mipmap.btn_alert_tomorrow
                }
            )
        }
        formatAmount()
    }

    /**
     * 格式化提现金额
     * 不足两位小数时补0（例：25.00、100.60），并给个位和两位小数加圆角背景
     */
    private fun formatAmount() {
        // Examples: "25" becomes "25.00" and "100.6" becomes "100.60". "3.14" and "1.234" stay as
        // they are, because only a single decimal digit gets a zero added.
        val paddedAmount =  //补齐两位小数
            if (amount?.contains(".") == true) {
                val length = amount?.split(".")?.get(1)?.length
                if (length == 1) {
                    "${amount}0"
                } else {
                    "$amount"
                }
            } else {
                "${amount}.00"
            }
        val spStr = SpannableString(paddedAmount)

        // The spans assume the string ends in two decimals. For "25.00", lastBitIndex is 4, so
        // indices 4, 3 and 1 get backgrounds and the dot at 2 is skipped. For "100.60"
        // (lastBitIndex 5), indices 5, 4 and 2 get them.
        val lastBitIndex = spStr.length - 1
        val spanColor =
            context.getColor(
                if (channel == 1) R.color.color_22AC1A else R.color.color_0077E6
            )
        // The corner radius, padding and margin are given in dp and converted to pixels for
        // RoundBackgroundSpan.
        val radius = ScreenUtil.dp2px(context, 24)
        val padding = ScreenUtil.dp2px(context, 4)
        val margin = ScreenUtil.dp2px(context, 3)
        //个位
        if (lastBitIndex >= 3) {
            spStr.setSpan(
                RoundBackgroundSpan(spanColor, margin, radius = radius, padding = padding),
                lastBitIndex - 3,
                lastBitIndex - 3 + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        //十分位
        if (lastBitIndex >= 1) {
            spStr.setSpan(
                RoundBackgroundSpan(spanColor, margin, radius = radius, padding = padding),
                lastBitIndex - 1,
                lastBitIndex - 1 + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        //百分位
        if (lastBitIndex >= 0) {
            spStr.setSpan(
                RoundBackgroundSpan(spanColor, margin, radius = radius, padding = padding),
                lastBitIndex,
                lastBitIndex + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding?.tvAmount?.text = spStr
    }

    /**
     * This is set at construction, before onCreate runs, and is used only by onConfirmClick for
     * the reminder check.
     */
    private val hostActivity = mActivity

    inner class SuccessDialogClickHandler {
        fun onCloseClick() {
            dismiss()
            // Closing always reports false.
            closeListener.invoke(false)
        }

        fun onConfirmClick() {
            dismiss()
            // True is reported only when type is 0 and SignRemindCalendarUtil.needsRemind returns
            // false for the host activity. Every other case reports false.
            if (type == 0 && !SignRemindCalendarUtil.needsRemind(hostActivity)) {
                closeListener.invoke(true)
            } else {
                closeListener.invoke(false)
            }
        }
    }
}
