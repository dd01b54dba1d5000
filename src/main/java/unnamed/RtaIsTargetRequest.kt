/*
 * Asks the server whether the user is an RTA target and serves as its own callback. fetch passes
 * this object to a NetworkCallbacks client, which later calls onSuccess or onFail. Both then
 * report to the listener.
 */
package unnamed

import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.network.NetworkCallbacks

class RtaIsTargetRequest(private var listener: RtaTargetListener): NetworkCallbacks.Callback<RtaIsTargetBean> {

    private val tag = RtaIsTargetRequest::class.java.simpleName

    private var client = NetworkCallbacks()

    override fun onFail(serverError: Boolean, errCode: Int, errMsg: String) {
        // The listener is notified before the failure is logged.
        listener.onRtaTargetError(errMsg)
        Logger.log(tag, "serverError = $serverError errCode = $errCode errMsg = $errMsg")
    }

    override fun onSuccess(data: RtaIsTargetBean?, code: Int, msg: String?) {
        Logger.log(tag, "status = $code msg = $msg")
        // Null data stores false. For example, a null body sets is_rta_target to false and the
        // listener still receives null.
        AppConfig.configBean.is_rta_target = data?.is_rta_target() ?: false
        listener.onRtaTargetResult(data)
    }

    fun fetch() {
        client.requestRtaIsTarget(this)
    }

}
