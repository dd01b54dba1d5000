package unnamed

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.event.AdSkipEvent
import org.greenrobot.eventbus.EventBus

/**
 * 通用的激励广告回调适配器。
 * 只负责事件转换，不含业务判断。
 */
open class RewardAdCallbackAdapter @JvmOverloads constructor(
    private var handler: RewardCallbackHandler,
    private var callback: ((Int, Int) -> Unit)? = null
) : BestInterFullRewardAdPresenter.AdListener {

    override fun skip(code: Int) {
        super.skip(code)
        // Posts the skip for handler.position globally so subscribers outside this listener can
        // react.
        EventBus.getDefault().post(
            AdSkipEvent(handler.position)
        )
    }

    override fun onEvent(code: Int) {
        super.onEvent(code)
        return
    }

    /**
     * Progress is forwarded as-is; the superclass is not called, and nothing happens without a
     * callback.
     */
    override fun onProgress(p0: Int, p1: Int) {
        callback?.invoke(
            p0, p1
        )
    }

    override fun onResult(p0: Int, result: String?) {
        super.onResult(p0, result)
        // Forwards the result with the type, position and task id held by handler.
        handler.dispatchCallback(
            type = handler.type,
            action = handler.position,
            msgId = handler.taskId,
            result = result
        )
    }
}
