package com.garrilix.common.event

/** The exit-app reward video was watched. */
class ExitAppRewardEvent
