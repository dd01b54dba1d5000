package unnamed

import android.app.Activity
import com.garrilix.common.app.ActivityStack

object AppActivityManager {
    /** Finishes every open activity, [activity] included. */
    @JvmStatic
    fun finishAllActivity(activity: Activity) {
        // Finishes a copy of the stack, so the loop does not walk a list that finishing can
        // change.
        ActivityStack.getInstance().activities.toList().forEach { it.finish() }
        // activity is finished even when the stack does not hold it.
        activity.finish()
    }
}
