package com.garrilix.common.helper

import android.widget.Toast
import com.garrilix.common.app.AppState

/** Toasts shown through the application, so no screen is needed. */
object ToastHelper {
    @JvmStatic
    @JvmOverloads
    fun showToast(msg: String?, isLong: Boolean = false) {
        // A null msg shows an empty toast. Toast needs a looper thread, so call this on the main
        // thread.
        Toast.makeText(AppState.application, msg ?: "", if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    /** A centred toast; safe from any thread. */
    @JvmStatic
    fun showCenterSafe(msg: String?) = android.os.Handler(android.os.Looper.getMainLooper()).post {
        // Posted to the main looper, so a caller on a worker thread still gets the toast.
        Toast.makeText(AppState.application, msg ?: "", Toast.LENGTH_SHORT).apply { setGravity(android.view.Gravity.CENTER, 0, 0) }.show()
    }
}
