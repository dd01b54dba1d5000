package com.garrilix.common.event

/** The extra-video task was tapped with [currentCount] of [requiredCount] videos watched. */
class VideoClickEvent(@JvmField val currentCount: Int, @JvmField val requiredCount: Int)
