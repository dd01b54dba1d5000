package com.garrilix.common.helper

import android.widget.Toast
import com.garrilix.common.app.AppState

/** Toasts shown through the application, so no screen is needed. */
object ToastHelper {
    @JvmStatic
    @JvmOverloads
    fun showToast(msg: String?, isLong: Boolean = false) {
        Toast.makeText(AppState.application, msg ?: "", if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
