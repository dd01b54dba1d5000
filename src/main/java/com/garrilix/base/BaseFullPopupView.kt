/*
 * Full-screen popup base that sets the shared popup-showing flag true on show and false on
 * dismiss.
 */
package com.garrilix.base

import android.content.Context
import com.garrilix.common.app.AppState
import com.lxj.xpopup.impl.FullScreenPopupView

/**
 * 描述	全屏Popup基类
 */
open class BaseFullPopupView @JvmOverloads constructor(context: Context) :
    FullScreenPopupView(context) {

    override fun onShow() {
        super.onShow()
        AppState.setPopupShowing(true)
    }

    /**
     * The flag is cleared before the superclass dismiss logic runs.
     */
    override fun onDismiss() {
        AppState.setPopupShowing(false)
        super.onDismiss()
    }

}
