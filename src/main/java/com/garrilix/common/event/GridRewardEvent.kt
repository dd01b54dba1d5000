package com.garrilix.common.event

/** A nine-grid reward video was watched. */
class GridRewardEvent(val rewardType: String?, val position: Int)
