package com.garrilix.common.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import unnamed.ActivityUtils

/**
 * "Loading, please wait" dialog shown while an ad loads. [dim] darkens the screen behind it.
 */
class LoadingDialog(private val activity: Activity?, message: String, cancelable: Boolean, dim: Boolean) {
    /**
     * With a null activity there is no dialog: show and dismissDialog do nothing, and isShowing is
     * false.
     */
    private val dialog: Dialog? = activity?.let { act ->
        Dialog(act).apply {
            val box = LinearLayout(act).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding(48, 36, 48, 36)
                setBackgroundColor(Color.argb(0xCC, 0x22, 0x22, 0x22))
                addView(ProgressBar(act))
                addView(TextView(act).apply {
                    text = message
                    setTextColor(Color.WHITE)
                })
            }
            setContentView(box)
            setCancelable(cancelable)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // A dim amount of 0 leaves the screen behind the dialog at full brightness.
            if (!dim) window?.setDimAmount(0f)
        }
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun show() {
        // Showing a dialog on a finished activity fails with a window error, so a dead activity is
        // skipped.
        if (ActivityUtils.isAlive(activity)) dialog?.show()
    }

    fun dismissDialog() {
        // Dismisses only while showing and while the activity is alive; otherwise this is a no-op.
        if (dialog?.isShowing == true && ActivityUtils.isAlive(activity)) dialog.dismiss()
    }
}
