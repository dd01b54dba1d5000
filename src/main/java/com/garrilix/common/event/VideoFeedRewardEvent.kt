package com.garrilix.common.event

/** A video-feed reward video was watched. */
class VideoFeedRewardEvent(val position: Int, val count: Int, val finished: Boolean)
