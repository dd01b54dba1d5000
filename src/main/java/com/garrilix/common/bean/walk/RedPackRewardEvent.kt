package com.garrilix.common.bean.walk

/** A red-packet reward video was watched. */
class RedPackRewardEvent(val position: Int, val source: String)
