/*
 * Counts onStart and onStop events in the helper's activityCount, and calls its callbacks with
 * true when the count first reaches one and with false when it falls to zero or below.
 */
package com.garrilix.common.app

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.Logger

class DefaultAppLifecycleObserver : DefaultLifecycleObserver {

    /**
     * Must be assigned before the first onStart or onStop, or the lateinit access throws.
     */
    lateinit var helper: AppLifecycleHelper

    override fun onStart(owner: LifecycleOwner) {
        helper.apply {
            activityCount++
            Logger.d(
                AppLifecycleHelper.TAG,
                "app lifecycle onStart:activityCount=$activityCount"
            )

            // Only the step from 0 to 1 fires callbacks, so a second start (count 2) notifies
            // nothing.
            if (activityCount == 1) {//表示App位于前台
                for (callBack in callbacks) {
                    callBack.invoke(true)
                    Logger.d(AppLifecycleHelper.TAG, "app lifecycle onStart:callBack=$callBack")
                }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        helper.apply {
            activityCount--
            Logger.d(
                AppLifecycleHelper.TAG,
                "app lifecycle onStop:activityCount=$activityCount"
            )

            // With <= 0, a stop that drives the count to -1 still notifies again.
            if (activityCount <= 0) {//表示App位于后台
                for (callBack in callbacks) {
                    callBack.invoke(false)
                    Logger.d(AppLifecycleHelper.TAG, "app lifecycle onStop:callBack=$callBack")
                }
            }
        }
    }
}
