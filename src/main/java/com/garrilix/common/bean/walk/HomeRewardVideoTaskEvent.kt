package com.garrilix.common.bean.walk

/** The home flow's reward-video task was watched. */
class HomeRewardVideoTaskEvent(val rewardType: String?, val position: Int, val count: Int) {
    companion object {
        /**
         * This is the position value events carry for the flow reward task.
         */
        const val POSITION_FLOW_REWARD_TASK = 1
    }
}
