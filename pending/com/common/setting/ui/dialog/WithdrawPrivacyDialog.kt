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
        // The callback always receives true; cancelling never invokes it.
        confirmCallback.invoke(true)
        Ꮀ()
    }

    //取消
    private fun onCancelClick(view: View?) {
        Ꮀ()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_confirm
    }

    override fun getPopupWidth(): Int {
        // Zero width and height are returned as the popup size.
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun ჵ() {
        super.ჵ()
        val tvTitle: TextView = findViewById(R.id.tv_sub_title)
        tvTitle.text = "如您撤回隐私协议，将无法体验\n 周游计步的全部功能"
        // The view with id tvCancel is wired to confirm, and tvConfirm to cancel, so the layout
        // ids are swapped relative to their actions.
        val tvConfirm: ShapeTextView = findViewById(R.id.tvCancel)
        tvConfirm.setOnClickListener({ view -> onConfirmClick(view) })
        val tvCancel: ShapeTextView = findViewById(R.id.tvConfirm)
        tvCancel.setOnClickListener({ view -> onCancelClick(view) })
    }
}
