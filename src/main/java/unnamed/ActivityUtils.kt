package unnamed

import android.app.Activity

object ActivityUtils {
    /** The activity is neither finishing nor destroyed. */
    @JvmStatic
    fun isAlive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed
}
