package com.garrilix.permission.utils

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A banner at the top of the screen telling why a permission is asked for, shown while the
 * system's permission dialog is up. One at a time.
 */
object PermissionTipWindow {

    private var window: PopupWindow? = null

    fun show(activity: Activity, message: String) {
        // Closes any banner already up, so only one shows.
        dismiss()
        // No banner for a finishing or destroyed activity, since its window may already be gone.
        if (activity.isFinishing || activity.isDestroyed) return
        val text = TextView(activity).apply {
            this.text = message
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#E6333333"))
            // These values are in pixels, not dp.
            setPadding(40, 30, 40, 30)
        }
        window = PopupWindow(text, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            showAtLocation(activity.window.decorView, Gravity.TOP, 0, 0)
        }
    }

    fun dismiss() {
        window?.dismiss()
        window = null
    }
}
