package com.garrilix.common.event

/** A reward video of callback type [type] was watched for the ad at [position]. */
class RewardVideoEvent(val type: Int, val position: Int) {
    companion object {
        const val IDIOM_TYPE = 4000
    }
}

/** A video ad at [position] played to the end. */
class VideoCompleteEvent(val position: Int)

/** A task's reward video was watched. */
class TaskRewardEvent(val rewardType: String?, val position: Int)

/** A video-feed reward video was watched. */
class VideoFeedRewardEvent(val position: Int, val count: Int, val finished: Boolean)

/** The exit-app reward video was watched. */
class ExitAppRewardEvent

/** A chat group's reward video was watched. */
class ChatGroupFinishEvent(val type: Int, val position: Int, val rewardType: String, val extra: Int?)

/** A nine-grid reward video was watched. */
class GridRewardEvent(val rewardType: String?, val position: Int)

/** The reward video at [position] closed without a reward. */
class AdSkipEvent(val position: Int)

/** Go on after a reward video; [isContinue] says whether it was the second one. */
class ContinueEvent(val isContinue: Boolean, val position: Int = 0)
