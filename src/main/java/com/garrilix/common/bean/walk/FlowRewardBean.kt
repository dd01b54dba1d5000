package com.garrilix.common.bean.walk

/** Gold of a flow (step) reward. */
class FlowRewardBean(var gold: Int = 0)
