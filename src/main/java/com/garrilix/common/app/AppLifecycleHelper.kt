package com.garrilix.common.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner

/**
 * Whether the whole app is in the foreground: DefaultAppLifecycleObserver counts the started
 * activities and runs [callbacks] with true on entering the foreground, false on leaving it.
 */
object AppLifecycleHelper {
    const val TAG = "AppLifecycle"

    var activityCount = 0

    val callbacks = mutableListOf<(Boolean) -> Unit>()

    /** Observes each activity's lifecycle from its creation on; the Application calls it once. */
    fun register(app: Application) {
        // One observer is shared by every activity. helper is set so the observer can reach the
        // count and the callbacks here.
        val observer = DefaultAppLifecycleObserver().also { it.helper = this }
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Only LifecycleOwner activities, such as ComponentActivity subclasses, are observed.
            // Any other activity is skipped and never counted.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                (activity as? LifecycleOwner)?.lifecycle?.addObserver(observer)
            }

            // The remaining callbacks are empty because counting happens through the lifecycle
            // observer.
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
