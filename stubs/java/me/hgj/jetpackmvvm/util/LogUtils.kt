/*
 * Stand-in for JetpackMvvm's LogUtils: debug logging.
 */
package me.hgj.jetpackmvvm.util

import android.util.Log

object LogUtils {
    @JvmStatic
    fun debugInfo(tag: String?, msg: String?) {
        Log.d(tag ?: "JetpackMvvm", msg ?: "")
    }
}
