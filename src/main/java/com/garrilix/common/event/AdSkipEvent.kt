package com.garrilix.common.event

/** The reward video at [position] closed without a reward. */
class AdSkipEvent(val position: Int)
