package com.garrilix.common.app

import android.app.Activity
import android.content.Intent

/**
 * Opens routed screens by their class (ARouter's route scan can't run here). The login screen
 * (route /b_walk_feed/LoginActivity) is opened by its class name.
 */
class AppNavigator private constructor() {

    /** Opens login as a new task, so nothing of the old session stays behind it. */
    fun openLogin(activity: Activity) {
        // The class is named by a string, so a wrong name fails only at startActivity, with
        // ActivityNotFoundException. CLEAR_TASK works only together with NEW_TASK.
        activity.startActivity(Intent().setClassName(activity, LOGIN_ACTIVITY)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    companion object {
        const val LOGIN_ACTIVITY = "com.garrilix.walk.home.activity.LoginActivity"
        val instance = AppNavigator()
    }
}
