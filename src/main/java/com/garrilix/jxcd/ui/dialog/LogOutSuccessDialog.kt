package com.garrilix.jxcd.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.common.setting.R
import com.lxj.xpopup.core.CenterPopupView

/** Says the account is deleted; closing it runs [onClose]. */
@SuppressLint("ViewConstructor")
class LogOutSuccessDialog(activity: Activity, private val onClose: () -> Unit) : CenterPopupView(activity) {

    /**
     * Shares its layout with LogOutTipsDialog, so the layout's cancel button is hidden below to
     * leave one button.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_log_out_tips

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_content).text = "账号已注销"
        findViewById<View>(R.id.tvCancel).visibility = View.GONE
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener { dismiss() }
    }

    /**
     * onClose runs on every dismissal, not only after the confirm tap.
     */
    override fun onDismiss() {
        super.onDismiss()
        onClose()
    }
}
