package com.garrilix.group.chat_group.ui.dialog

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.garrilix.group.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ActivityUtils
import unnamed.AppNameHelper

/**
 * "The money arrived": the amount and the new balance, shown [regionTop] px from the top (under
 * the balance area; 0 centres it). Closing runs [onClose]; withdraw closes and runs [onWithdraw].
 */
object ChatGroupRedArrivedDialog {
    fun show(activity: Activity?, userMoney: String, money: String, regionTop: Int, onClose: () -> Unit, onWithdraw: (() -> Unit)? = null) {
        // Nothing is shown unless ActivityUtils.isAlive passes for the activity.
        if (!ActivityUtils.isAlive(activity)) return
        XPopup.Builder(activity).asCustom(object : CenterPopupView(activity!!) {
            override fun getImplLayoutId() = R.layout.dialog_chat_group_red_arrived

            override fun onCreate() {
                super.onCreate()
                // Only a positive regionTop moves the dialog to the top with that margin; 0 or
                // less leaves it centred.
                if (regionTop > 0) (popupImplView.layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                    topMargin = regionTop
                }
                findViewById<TextView>(R.id.tvArrivedMoney).text = "+$money"
                findViewById<TextView>(R.id.tvArrivedBalance).text = userMoney
                findViewById<TextView>(R.id.tvArrivedClose).setOnClickListener { dismiss() }
                findViewById<TextView>(R.id.tvArrivedWithdraw).setOnClickListener {
                    dismiss()
                    // onClose runs on every close through onDismiss, so withdraw runs both
                    // onWithdraw and onClose.
                    onWithdraw?.invoke()
                }
            }

            override fun onDismiss() {
                super.onDismiss()
                onClose()
            }
        }).show()
    }
}

/** The text input at the bottom: each change goes to [onText], send to [onSend]; it stays open for the next message. */
object ChatGroupInputDialog {
    fun show(activity: Context?, onText: (String) -> Unit, onSend: (String) -> Unit): BasePopupView? {
        // A null context shows nothing and returns null.
        activity ?: return null
        return XPopup.Builder(activity).asCustom(object : CenterPopupView(activity) {
            override fun getImplLayoutId() = R.layout.dialog_chat_group_input

            override fun onCreate() {
                super.onCreate()
                (popupImplView.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM
                val input = findViewById<EditText>(R.id.etGroupInput)
                input.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    // Every edit, clearing included, is reported; a null text is passed as "".
                    override fun afterTextChanged(s: Editable?) = onText(s?.toString() ?: "")
                })
                findViewById<TextView>(R.id.tvGroupSend).setOnClickListener {
                    // Whatever is typed is sent, including an empty string.
                    onSend(input.text.toString())
                    // Clearing fires afterTextChanged again, so onText receives "" after each
                    // send.
                    input.setText("")
                }
            }
        }).show()
    }
}

/** "Watch [videosLeft] more videos": the extra withdrawal's videos are not all watched yet. */
object ChatGroupMoneyWithdrawTipDialog {
    fun show(activity: Activity?, videosLeft: Int, chancesLeft: Int) {
        // Nothing is shown unless ActivityUtils.isAlive passes for the activity.
        if (!ActivityUtils.isAlive(activity)) return
        XPopup.Builder(activity).asCustom(object : CenterPopupView(activity!!) {
            override fun getImplLayoutId() = R.layout.dialog_chat_group_withdraw_tip

            override fun onCreate() {
                super.onCreate()
                // Both counts are put into the text unchanged, with no check for zero or negative
                // values.
                findViewById<TextView>(R.id.tvTipContent).text =
                    "再看${videosLeft}个视频即可${AppNameHelper.extra()}${AppNameHelper.withdraw()}，今日还剩${chancesLeft}次机会"
                findViewById<TextView>(R.id.tvTipOk).setOnClickListener { dismiss() }
            }
        }).show()
    }
}
