/*
 * Adapts a one-argument function into an ApiObserver.Listener: results pass only the data on,
 * dropping code and message, while failures are only logged.
 */
package unnamed

import android.util.Log

class CallbackObserver<T>(private val onSuccess: SingleParamFunction<in T, Unit>) :
    ApiObserver.Listener<T> {

    override fun onFailure(serverError: Boolean, errCode: Int, errMsg: String?) {
        Log.d("serverError", "createObserver: $serverError,$errCode,$errMsg")
    }

    override fun onResult(data: T, code: Int, msg: String?) {
        onSuccess.invoke(data)
    }
}
