package com.garrilix.common.event

/** A task step done; [eventCode] says which ([SIGN_REWARD_VIDEO]: the sign-in reward video was watched). */
class TaskEvent(val eventCode: Int) {
    companion object {
        /**
         * Compare this only with eventCode; as an ad position, 1070 is
         * AdSlotIds.GROUP_RESULT_INTERSTITIAL.
         */
        const val SIGN_REWARD_VIDEO = 1070
    }
}
