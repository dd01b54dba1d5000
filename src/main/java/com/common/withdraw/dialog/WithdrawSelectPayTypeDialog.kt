/*
 * A centered popup for choosing between two payout types. payType holds the choice: 2 for the zfb
 * row, 1 for the wx row. Each row click sets payType, marks its own row selected and the other
 * not, and shows only its own indicator. Confirm reports 2 or 1 through the callback, and close
 * reports 0. Every path dismisses first and then calls the callback.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeBinding
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(
    activity: Activity,
    money: Double,
    private val callback: (Int) -> Unit
) : CenterPopupView(activity) {
    /**
     * The default of 2 matches the zfb row that onCreate preselects. The field is public, so a
     * caller can change it before confirm.
     */
    var payType : Int = 2

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_select_pay_type
    }

    fun setChecked(check: Boolean) {

    }


    override fun onDestroy() {
        super.onDestroy()
        Log.e("devuser","onDestroy---")

    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("devuser","onDismiss---")
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DataBindingUtil.bind<DialogWithdrawSelectPayTypeBinding>(popupImplView)
        binding?.let {
            it.closeIv.setOnClickListener { v -> onCancelSelection(v) }
            // Only the final states count: the zfb row is selected, the wx row is not, and the zfb
            // indicator is visible. This matches the default payType of 2.
            it.wxSelectLayout.isSelected = true
            it.zfbSelectLayout.isSelected = true
            it.wxSelectLayout.isSelected = false
            it.zfbIv.visibility = View.VISIBLE
            it.wxSelectLayout.setOnClickListener { v ->
                onWechatSelected(it, v)
            }
            it.zfbSelectLayout.setOnClickListener { v ->
                onAlipaySelected(it, v)
            }
            it.confirmBtn.setOnClickListener { v ->
                onConfirmSelection(v)
            }
        }
    }

    /**
     * This method and onWechatSelected each set both rows and both indicators, so exactly one row
     * stays marked after either tap.
     */
    private fun onAlipaySelected(binding: DialogWithdrawSelectPayTypeBinding, v: View) {
        payType = 2
        binding.zfbSelectLayout.isSelected = true
        binding.wxSelectLayout.isSelected = false
        binding.zfbIv.visibility = View.VISIBLE
        binding.wxSelectIv.visibility = View.GONE
    }

    private fun onConfirmSelection(v: View) {
        // Any payType other than 2 is reported as 1, so the callback only ever receives 0, 1 or 2.
        if (payType == 2) {
            dismiss()
            callback.invoke(2)
        } else {
            dismiss()
            callback.invoke(1)
        }
    }

    private fun onCancelSelection(v: View) {
        dismiss()
        // 0 means the dialog was closed without a choice.
        callback.invoke(0)
    }

    private fun onWechatSelected(binding: DialogWithdrawSelectPayTypeBinding, v: View) {
        payType = 1
        binding.wxSelectLayout.isSelected = true
        binding.zfbSelectLayout.isSelected = false
        binding.wxSelectIv.visibility = View.VISIBLE
        binding.zfbIv.visibility = View.GONE
    }
}
