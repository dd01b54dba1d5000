package com.garrilix.common.event

/** Go on after a reward video; [isContinue] says whether it was the second one. */
class ContinueEvent(val isContinue: Boolean, val position: Int = 0)
