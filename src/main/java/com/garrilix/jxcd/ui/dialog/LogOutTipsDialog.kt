package com.garrilix.jxcd.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.common.setting.R
import com.lxj.xpopup.core.CenterPopupView

/** Asks "really delete the account?"; confirm runs [onConfirm], cancel only closes. */
@SuppressLint("ViewConstructor")
class LogOutTipsDialog(activity: Activity, private val onConfirm: () -> Unit) : CenterPopupView(activity) {

    /**
     * Same layout as LogOutSuccessDialog, but here both buttons stay visible.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_log_out_tips

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_content).text = "注销后账号数据将被清除且无法恢复，确定注销账号吗？"
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        // Dismiss comes first, so the dialog is already closing when onConfirm runs.
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            dismiss()
            onConfirm()
        }
    }
}
