package com.garrilix.common.bean.walk

/** The video task row: seconds until the next video. */
class VideoTaskInfo(var data: DataBean? = null) {
    /**
     * remain_time is in seconds; 0 means the next video may be watched now.
     */
    class DataBean(var remain_time: Int = 0)
}
