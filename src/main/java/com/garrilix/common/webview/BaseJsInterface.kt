package com.garrilix.common.webview

import android.app.Activity
import android.webkit.JavascriptInterface

/**
 * Base of the pages' JavaScript bridges. A page sends a command string (such as
 * "jumpToDestroyAccount") through [sendCommand]; the host's handler gets it on the UI thread.
 */
open class BaseJsInterface(private val hostActivity: Activity) {

    /**
     * This is null until setCommandHandler runs, and commands sent before then are dropped.
     */
    private var commandHandler: ((String?) -> Unit)? = null

    fun setCommandHandler(handler: (String?) -> Unit) {
        commandHandler = handler
    }

    @JavascriptInterface
    fun sendCommand(command: String?) {
        // JavaScript interface calls arrive on a background thread, so the handler is moved to the
        // UI thread.
        hostActivity.runOnUiThread { commandHandler?.invoke(command) }
    }

    /** Revoking the privacy consent: a bridge that offers it overrides this. */
    @JavascriptInterface
    open fun recallAuth() {
    }
}
