package com.garrilix.common.event

/** A video ad at [position] played to the end. */
class VideoCompleteEvent(val position: Int)
