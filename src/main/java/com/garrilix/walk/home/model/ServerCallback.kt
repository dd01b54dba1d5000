/*
 * Sends a step value through a NetworkCallbacks instance that it owns, registering itself as the
 * reply callback, and relays each outcome to the given listener.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.network.NetworkCallbacks
import unnamed.Logger
import unnamed.ResultListener

class ServerCallback(private val listener: ResultListener<Any>): NetworkCallbacks.Callback<Any> {

    private val tag = ServerCallback::class.java.simpleName

    private val requestClient: NetworkCallbacks = NetworkCallbacks()

    fun request(step: String) {
        requestClient.uploadStep(this, step)
    }

    /**
     * Only data and status reach the listener, and msg is used only in the debug log.
     */
    override fun onSuccess(data: Any, status: Int, msg: String) {
        Logger.debug(tag, "status = $status msg = $msg")
        listener.onSuccess(data, status)
    }

    /**
     * The listener gets errMsg and errCode, while serverError appears only in the log.
     */
    override fun onFail(serverError: Boolean, errCode: Int, errMsg: String) {
        listener.onFailure(errMsg, errCode)
        Logger.debug(tag, "serverError = $serverError errCode = $errCode errMsg = $errMsg")
    }
}
