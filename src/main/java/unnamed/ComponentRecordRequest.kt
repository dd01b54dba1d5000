/*
 * Records a desktop-component event on the server. It builds form parameters from the type,
 * creates the Retrofit service, builds a header and hands the call to the inherited enqueue.
 * Enqueue then reports the outcome to the optional callback.
 */
package unnamed

import com.garrilix.common.network.HeaderUtils
import com.garrilix.common.network.NetworkCallbacks
import com.zzxy.httplibrary.RetrofitClient

/**
 * 桌面组件记录请求类
 */
class ComponentRecordRequest : NetworkCallbacks() {

    /**
     * 记录桌面组件
     * @param type 类型
     * @param callback 回调
     */
    fun record(type: String, callback: NetworkCallbacks.Callback<*>? = null) {
        val params = UserPostParams.buildParams(type)
        val api = RetrofitClient.getInstance().create(DesktopComponentApi::class.java)
        val header = HeaderUtils.makeHeader(false, false)
        // The callback may be null, in which case the result is passed to enqueue without a
        // listener.
        enqueue(api.recordDesktopComponent(header, params), callback)
    }
}
