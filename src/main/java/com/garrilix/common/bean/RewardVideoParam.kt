package com.garrilix.common.bean

/** What a reward video is for: its callback type, ad position and task. */
class RewardVideoParam {
    var type: Int = 0
    var position: Int = 0
    var taskId: String? = null
    var did: String? = null
    /**
     * This is nullable though it starts at 0, so readers must handle null.
     */
    var pageHashCode: Int? = 0
}
