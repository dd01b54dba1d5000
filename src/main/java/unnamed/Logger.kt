package unnamed

import android.util.Log

object Logger {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun e(tag: String?, msg: String) {
        Log.e(tag, msg)
    }
}
