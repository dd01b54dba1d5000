package unnamed

import com.garrilix.common.bean.GoldBean

/** Answer of a request: the bean and its code, or an error message. */
interface RequestCallback<T> {
    fun onError(errMsg: String, code: Int)
    fun onSuccess(bean: T?, code: Int)
}

/**
 * Asks the server to double a reward's gold. No network layer is joined to it yet, so the request
 * answers with a network error and grants nothing.
 */
class DoubleGoldRequest(private val callback: RequestCallback<GoldBean>) {
    fun requestDoubleGold(userId: String, did: String, taskId: String) {
        Logger.i("DoubleGoldRequest", "double gold user=$userId did=$did task=$taskId: no network layer")
        callback.onError("网络错误、请稍后重试", -1)
    }
}
