package unnamed

import com.garrilix.common.bean.GoldBean

/** Results of an interstitial or full-screen ad. */
interface AdShowListener {
    fun onAdShow() {}
    fun onAdClose() {}
    fun onAdFail() {}
}

/** Results of a feed ad. */
interface FeedAdListener {
    fun onAdShow() {}
    fun onAdClose() {}
    fun onAdFail() {}
}

/** Result of a reward that needs the server (double gold). */
interface RewardCallbackListener {
    fun onRewardFail(msg: String)
    fun onRewardSuccess(bean: GoldBean, from: String)
}

/** Reward and gold results on the home screen. */
interface HomeListener {
    fun onSuccess(bean: GoldBean, from: String?) {}
    fun onFail(from: String?) {}
}

/** No-argument action. */
fun interface ActionCallback<T> {
    fun invoke(): T
}

/** A feed ad request: the slot's code id (empty: the default feed id), network and type. */
data class NativeFeedBean(
    var needCache: Boolean = false,
    var tag: String = "",
    var posEvaluateId: String = "",
    var posId: String = "",
    var adSource: Int = 0,
    var adType: Int = 0,
)

/** A small feed ad request: its type, the label of its position, and whether it can be closed. */
class FeedAdParams(var adType: Int? = 1, var position: String? = null, var closable: Boolean? = false)
