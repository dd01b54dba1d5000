package com.garrilix.common.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

/** A plain dialog shell for a view the caller builds; [cancelable] lets back close it. */
class ConfirmDialog(activity: Activity?, cancelable: Boolean) : Dialog(activity!!) {
    init {
        setCancelable(cancelable)
    }

    fun setCustomView(view: View) {
        setContentView(view)
        // The window background is transparent, so only the custom view's own shape and colour
        // show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
