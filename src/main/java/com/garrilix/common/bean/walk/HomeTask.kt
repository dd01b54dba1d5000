package com.garrilix.common.bean.walk

/** The daily task list. */
class HomeTask(var data: DataBean? = null) {
    /**
     * A task row counts finish_num of need_num videos; for example 2 of 5 leaves 3 to watch.
     */
    class DataBean(var list: List<ListBean>? = null) {
        /** A task: videos needed and watched, its page url and a cooldown in seconds. */
        class ListBean(
            var name: String? = null,
            var need_num: Int = 0,
            var finish_num: Int = 0,
            var url: String? = null,
            var countdown: Int = 0,
        )
    }
}
