package unnamed

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.NetworkCallbacks

/**
 * Asks the server to double a reward's gold once its video was watched; the answer (the extra
 * gold, code 200) or the error reaches [callback].
 */
class DoubleGoldRequest(private val callback: RequestCallback<GoldBean>) : NetworkCallbacks() {
    fun requestDoubleGold(userId: String, did: String, taskId: String) {
        Logger.i("DoubleGoldRequest", "double gold user=$userId did=$did task=$taskId")
        enqueue(api().doubleGold(header(), params("did", did, "task_id", taskId)), object : Callback<GoldBean> {
            // The server code is passed through unchecked, so the callback sees any code a success
            // arrives with.
            override fun onSuccess(data: GoldBean?, code: Int, msg: String?) = callback.onSuccess(data, code)

            // A failure without a message gets a fixed text, so onError never receives null.
            override fun onFail(serverError: Boolean, code: Int, msg: String?) =
                callback.onError(msg ?: "网络错误、请稍后重试", code)
        })
    }
}
