package com.garrilix.common_ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.group.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * "Paid": [amount] sent to [payType] (0 Alipay, 1 WeChat) under [title], with a feed ad labelled
 * [adLabel] below when [showAd]. Its button runs the callback set with setCallback; once the
 * dialog is gone [onDismissed] runs.
 */
@SuppressLint("ViewConstructor")
class MakePaymentDialog(
    private val activity: Activity,
    private val amount: String,
    private val payType: Int,
    private val title: String,
    private val adLabel: String,
    private val showAd: Boolean,
    private val onDismissed: () -> Unit
) : CenterPopupView(activity) {
    private var callback: (() -> Unit)? = null

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_make_payment

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvPaymentTitle).text = title
        findViewById<TextView>(R.id.tvPaymentMoney).apply {
            // The amount is shown as given, with a "+" in front and no formatting.
            text = "+$amount"
            // Only 1 is drawn green; any other payType gets the blue colour.
            setTextColor(if (payType == 1) Color.parseColor("#FF07C160") else Color.parseColor("#FF1677FF"))
        }
        findViewById<TextView>(R.id.tvPaymentOk).setOnClickListener {
            // The callback runs before the dismiss, and onDismissed follows once the dialog is
            // gone.
            callback?.invoke()
            dismiss()
        }
        // The ad is only built when showAd is set; adLabel goes in through setTip(1, ...).
        if (showAd) AdPresenter(activity).apply { setTip(1, adLabel) }.show(findViewById<FrameLayout>(R.id.flPaymentAd), activity)
    }

    override fun onDismiss() {
        super.onDismiss()
        // This runs however the dialog closes, including after the button.
        onDismissed()
    }
}
