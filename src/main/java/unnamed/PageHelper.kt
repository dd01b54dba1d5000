package unnamed

import android.app.Activity

/** A sub-page in the fragment host: light page, dark status-bar icons. */
object PageHelper {
    fun setupPage(activity: Activity) {
        activity.setLightStatusBar()
    }
}
