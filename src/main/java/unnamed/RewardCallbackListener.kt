package unnamed

import com.garrilix.common.bean.GoldBean

/** Result of a reward that needs the server (double gold). */
interface RewardCallbackListener {
    fun onRewardFail(msg: String)
    fun onRewardSuccess(bean: GoldBean, from: String)
}
