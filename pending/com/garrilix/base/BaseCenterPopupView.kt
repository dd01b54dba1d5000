package com.garrilix.base

import com.garrilix.common.app.AppState
import com.lxj.xpopup.core.CenterPopupView

/**
 * Keeps the global popup-showing flag in step with the lifecycle: set true in ಶ and cleared in ჵ.
 */
open class BaseCenterPopupView protected constructor() : CenterPopupView(null) {
    override fun ಶ() {
        super.ಶ()
        AppState.setPopupShowing(true)
    }

    override fun ჵ() {
        // Flag is cleared before the parent's teardown runs.
        AppState.setPopupShowing(false)
        super.ჵ()
    }
}
