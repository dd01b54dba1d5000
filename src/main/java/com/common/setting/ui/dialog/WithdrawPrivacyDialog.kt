/*
 * Asks the user to confirm withdrawing privacy consent. onCreate sets the subtitle text and wires
 * the two buttons. Confirm reports true to the callback and then dismisses; cancel only dismisses.
 */
package com.common.setting.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.common.setting.R
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView

/**
 * 功能：撤回隐私确认弹窗
 */
class WithdrawPrivacyDialog(
    context: Context,
    private val confirmCallback: (Boolean) -> Unit,
) : CenterPopupView(context) {

    //确认
    private fun onConfirmClick(view: View?) {
        // The callback runs before dismiss and is only ever given true, so a cancelled dialog
        // never reaches it.
        confirmCallback.invoke(true)
        dismiss()
    }

    //取消
    private fun onCancelClick(view: View?) {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_confirm
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle: TextView = findViewById(R.id.tv_sub_title)
        tvTitle.text = "如您撤回隐私协议，将无法体验\n 周游计步的全部功能"
        val tvConfirm: ShapeTextView = findViewById(R.id.tvConfirm)
        tvConfirm.setOnClickListener({ view -> onConfirmClick(view) })
        val tvCancel: ShapeTextView = findViewById(R.id.tvCancel)
        tvCancel.setOnClickListener({ view -> onCancelClick(view) })
    }
}
