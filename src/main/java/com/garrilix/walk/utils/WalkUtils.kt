package com.garrilix.walk.utils

import unnamed.MmkvStore

object WalkUtils {
    /**
     * The ad slot [key] shows once every [cfg] times it is asked (1: each time); a null or
     * non-positive [cfg] turns it off.
     */
    @JvmStatic
    fun checkAdSwitch(key: String, cfg: Int?): Boolean {
        if (cfg == null || cfg <= 0) return false
        // The count is kept per key across launches. With cfg 3 the calls return false, false,
        // true, and then the count starts again.
        val count = MmkvStore.getInt("ad_switch_count_$key", 0) + 1
        val show = count >= cfg
        MmkvStore.putInt("ad_switch_count_$key", if (show) 0 else count)
        return show
    }
}
