package com.garrilix.common.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import unnamed.ActionCallback
import unnamed.ActivityUtils

/**
 * Short "sending your reward" note before a reward ad: it shows [text] for a moment, closes and
 * then runs [action] (which usually starts the ad).
 */
class ADTransitionDialog(context: Context, text: String?, private val action: ActionCallback<Unit>) : Dialog(context) {
    init {
        setContentView(TextView(context).apply {
            // A null or empty text falls back to DEFAULT_TEXT.
            this.text = if (text.isNullOrEmpty()) DEFAULT_TEXT else text
            gravity = Gravity.CENTER
            textSize = 18f
            setTextColor(Color.WHITE)
            // An alpha of 0xDD (221 of 255) makes the box about 87% opaque.
            setBackgroundColor(Color.argb(0xDD, 0xE5, 0x4B, 0x3C))
            setPadding(60, 48, 60, 48)
        })
        // Back cannot close the note, so it stays up for the full SHOW_MS before the action.
        setCancelable(false)
    }

    override fun show() {
        super.show()
        // The delay runs on the window's view, on the UI thread, after 1200 ms.
        window?.decorView?.postDelayed({
            // The dialog is dismissed only if it is still showing, but the action runs in either
            // case.
            if (isShowing) dismiss()
            action.invoke()
        }, SHOW_MS)
    }

    companion object {
        private const val SHOW_MS = 1200L
        private const val DEFAULT_TEXT = "正在为您发放奖励..."

        @JvmStatic
        @JvmOverloads
        fun show(activity: Activity?, text: String? = null, action: ActionCallback<Unit>) {
            // For an activity that is not alive, nothing is shown and the action never runs.
            if (!ActivityUtils.isAlive(activity)) return
            ADTransitionDialog(activity!!, text, action).show()
        }
    }
}
