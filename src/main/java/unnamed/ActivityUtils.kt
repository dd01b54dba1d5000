package unnamed

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

object ActivityUtils {
    /** The activity is neither finishing nor destroyed. */
    @JvmStatic
    fun isAlive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed

    /** The activity a view's context belongs to, through any context wrappers; null if none. */
    @JvmStatic
    fun findActivity(view: View): Activity? {
        var context = view.context
        // Unwraps wrappers until it reaches an Activity or a context that wraps nothing. A view on
        // the application context gives null.
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        return context as? Activity
    }
}
