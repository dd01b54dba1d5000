package com.garrilix.common.event

/** A task's reward video was watched. */
class TaskRewardEvent(val rewardType: String?, val position: Int)
