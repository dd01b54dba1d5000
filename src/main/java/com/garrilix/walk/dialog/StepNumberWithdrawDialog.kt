/*
 * Shows a step-count withdrawal popup with the user's steps, a button label, and a rule line
 * giving the required steps and the payout. Whether the button works depends on diff_step, and a
 * tap passes control to the caller's callback.
 */
package com.garrilix.walk.dialog

import android.content.Context
import android.text.Html
import androidx.databinding.DataBindingUtil
import com.garrilix.common.bean.walk.StepWithdrawBean
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogStepNumberWithdrawBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AppNameHelper
import unnamed.bindSingleClick

class StepNumberWithdrawDialog(
    val mContext: Context,
    val bean: StepWithdrawBean,
    val callback: () -> Unit,
) : CenterPopupView(mContext) {

    override fun getImplLayoutId(): Int = R.layout.dialog_step_number_withdraw
    override fun getMaxWidth(): Int = PopupSizes.maxWidth

    private var binding: DialogStepNumberWithdrawBinding? = null

    /**
     * Withdrawal is allowed only when diff_step is zero or below. For example, 0 gives the
     * clickable button and 500 gives the disabled one.
     */
    private val mIsCanWithdraw: Boolean
        get() = bean.diff_step <= 0

    override fun onCreate() {
        super.onCreate()

        binding = DataBindingUtil.bind<DialogStepNumberWithdrawBinding>(popupImplView)?.apply {
            tvStep.text = "${bean.step}"

            tvWithdraw.text = bean.btn_text
            if (mIsCanWithdraw) {
                tvWithdraw.setBackgroundResource(R.mipmap.ic_step_withdraw_btn_clickable)
            } else {
                tvWithdraw.setBackgroundResource(R.mipmap.ic_step_withdraw_btn_unclickable)
            }

            // The step threshold and the payout amount are wrapped in font tags so they render
            // highlighted once parsed.
            val ruleText = "活动规则：步数≥<font color='#FC4C30'>${bean.need_step}" +
                    "</font> 可${AppNameHelper.getWithdrawText()}<font color='#FC4C30'>" +
                    "${bean.reward_money}${AppNameHelper.getMoneyUnit()}</font>"
            tvRule.text = Html.fromHtml(ruleText, Html.FROM_HTML_MODE_COMPACT)

            ivClose.bindSingleClick {
                dismiss()
            }

            // A tap while withdrawal is not allowed is ignored. An allowed tap only calls the
            // callback and does not dismiss the popup.
            tvWithdraw.bindSingleClick {
                if (!mIsCanWithdraw) return@bindSingleClick
                callback()
            }
        }
    }
}
