package com.garrilix.walk.widget

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.garrilix.walk.helper.SplashADHelper

/**
 * Shows a module's splash ad once it is on screen; when the ad closes, is skipped or fails, the
 * close listener hears it.
 */
class SplashView(context: Context) : FrameLayout(context) {

    interface CloseListener {
        fun onClose()
    }

    private var moduleType: String? = null
    private var closeListener: CloseListener? = null

    fun setModuleType(type: String?) {
        moduleType = type
    }

    fun setCloseListener(listener: CloseListener?) {
        closeListener = listener
    }

    /**
     * The ad is requested on every attach, so re-attaching shows it again. Set the module type and
     * listener before attaching.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A context that is not an Activity goes as null, and an unset module type goes as "".
        SplashADHelper.showSplashAd(context as? Activity, moduleType ?: "", { closeListener?.onClose() })
    }
}
