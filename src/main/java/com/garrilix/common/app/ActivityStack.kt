package com.garrilix.common.app

import android.app.Activity

/**
 * The app's open activities, oldest first.
 */
class ActivityStack private constructor() {
    /**
     * The list holds strong references, so each activity must be removed when it is destroyed.
     */
    val activities = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        // Only the first matching entry is removed. An activity not in the list is ignored.
        activities.remove(activity)
    }

    companion object {
        private val stack = ActivityStack()

        @JvmStatic
        fun getInstance(): ActivityStack = stack
    }
}
