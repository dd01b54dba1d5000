package com.garrilix.group.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.garrilix.group.R

/**
 * The lottery's gold offer: watch a video for a red packet. [isFailed] true when it follows a
 * draw with nothing to withdraw. Confirm and cancel go to the listener; the dismiss action runs
 * when the dialog goes away without a confirm (cancel or back).
 */
class NineLotteryGoldDialogFragment : DialogFragment() {
    interface GoldDialogListener {
        fun onConfirm()
        fun onCancel()
    }

    private var listener: GoldDialogListener? = null
    private var dismissAction: (() -> Unit)? = null
    /**
     * Read only in onViewCreated, so it must be set before the dialog is shown.
     */
    var isFailed = false
    /**
     * Lets onDismiss tell a confirm from every other way of closing.
     */
    private var confirmed = false

    fun setListener(listener: GoldDialogListener) {
        this.listener = listener
    }

    fun setDismissAction(action: () -> Unit) {
        dismissAction = action
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_nine_lottery_gold, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvGoldTitle).text = if (isFailed) "很遗憾，没有抽中" else "再来一次"
        view.findViewById<View>(R.id.tvGoldConfirm).setOnClickListener {
            // Set before dismiss(), so onDismiss sees it and skips the dismiss action.
            confirmed = true
            dismiss()
            listener?.onConfirm()
        }
        view.findViewById<View>(R.id.tvGoldCancel).setOnClickListener {
            // confirmed stays false here, so both onCancel and the dismiss action run.
            dismiss()
            listener?.onCancel()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!confirmed) dismissAction?.invoke()
    }

    companion object {
        /**
         * Takes no arguments. isFailed and the callbacks are set on the returned instance.
         */
        fun create() = NineLotteryGoldDialogFragment()
    }
}
