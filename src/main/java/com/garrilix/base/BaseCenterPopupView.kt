package com.garrilix.base

import android.content.Context
import com.garrilix.common.app.AppState
import com.lxj.xpopup.core.CenterPopupView

/**
 * Keeps the global popup-showing flag in step with the lifecycle: set true in onShow and cleared
 * in onDismiss.
 */
open class BaseCenterPopupView protected constructor(context: Context) : CenterPopupView(context) {
    override fun onShow() {
        super.onShow()
        AppState.setPopupShowing(true)
    }

    override fun onDismiss() {
        // Flag is cleared before the parent's teardown runs.
        AppState.setPopupShowing(false)
        super.onDismiss()
    }
}
