package com.garrilix.common.bean.walk

/** A step ("yundong") reward video was watched for the dashboard position [position]. */
class YunDongEvent(val rewardType: String?, val isReward: Boolean, val position: Int) {
    companion object {
        const val POSITION_RED = 1
        const val POSITION_RED_TWICE = 2
        const val POSITION_STEP = 3
        const val POSITION_RED_ZFB = 4
        const val POSITION_STEP_TWICE = 5
    }
}

/** A red-packet reward video was watched. */
class RedPackRewardEvent(val position: Int, val source: String)

/** The home flow's reward-video task was watched. */
class HomeRewardVideoTaskEvent(val rewardType: String?, val position: Int, val count: Int) {
    companion object {
        const val POSITION_FLOW_REWARD_TASK = 1
    }
}
