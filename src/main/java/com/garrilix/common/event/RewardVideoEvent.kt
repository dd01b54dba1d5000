package com.garrilix.common.event

/** A reward video of callback type [type] was watched for the ad at [position]. */
class RewardVideoEvent(val type: Int, val position: Int) {
    companion object {
        /**
         * IDIOM_TYPE is a callback type value (4000), not an ad position.
         */
        const val IDIOM_TYPE = 4000
    }
}
