package com.garrilix.common.event

/** A chat group's reward video was watched. */
class ChatGroupFinishEvent(val type: Int, val position: Int, val rewardType: String, val extra: Int?)
