package unnamed

import com.garrilix.common.network.NetworkCallbacks

/**
 * Hands a request's answer to a Listener: data with its code and message, or the failure.
 */
class ApiObserver<T>(private val listener: Listener<T>) : NetworkCallbacks.Callback<T> {

    interface Listener<T> {
        fun onFailure(serverError: Boolean, errCode: Int, errMsg: String?)

        fun onResult(data: T, code: Int, msg: String?)
    }

    /**
     * Data, code and message pass through unchanged; nothing here checks the code.
     */
    override fun onSuccess(data: T, code: Int, msg: String?) = listener.onResult(data, code, msg)

    override fun onFail(serverError: Boolean, code: Int, msg: String?) = listener.onFailure(serverError, code, msg)
}
