package com.garrilix.group.ui.dialog

import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.garrilix.group.R
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AppNameHelper

/**
 * The "nothing to withdraw yet" dialog: the balance is zero. [noGroup] true when no chat group
 * can be opened from here; confirm runs [confirmCallback], then the dialog closes.
 */
class ZeroRedPaperDialog(
    context: Context,
    private val noGroup: Boolean,
    private val confirmCallback: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_zero_red_paper

    override fun onCreate() {
        super.onCreate()
        // The sentence is assembled from AppNameHelper's words for the balance, receiving and red
        // packets.
        findViewById<TextView>(R.id.tvContent).text =
            "当前${AppNameHelper.getBalanceLabel()}为0，快去群里${AppNameHelper.receive()}${AppNameHelper.redPacket()}吧"
        findViewById<AppCompatImageView>(R.id.ivConfirm).apply {
            // noGroup changes only the button image; the click does the same either way.
            setImageResource(if (noGroup) R.drawable.ic_ad_plan_button else R.drawable.ic_zero_red_button)
            setOnClickListener {
                // The callback runs before the dialog closes.
                confirmCallback.invoke()
                dismiss()
            }
        }
        // Closing here never calls confirmCallback.
        findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener { dismiss() }
    }
}
