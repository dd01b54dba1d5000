package unnamed

import android.app.Activity
import android.content.Context
import android.view.View

/** The page draws under a transparent status bar. */
fun Activity.setTransparentStatusBar() = StatusBarUtils.setTransparent(this)

/** Dark status-bar icons, for a light page. */
fun Activity.setLightStatusBar() = StatusBarUtils.setLightMode(this)

/** Light status-bar icons, for a dark page. */
fun Activity.setDarkStatusBar() {
    // Clears only the light-status-bar flag and keeps the other UI flags.
    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
}

/**
 * A null versionName reads as empty text.
 */
fun Context.versionName(): String = packageManager.getPackageInfo(packageName, 0).versionName ?: ""

/**
 * A new Gson is built per call; null serializes as the text null.
 */
fun toJson(any: Any?): String = com.google.gson.Gson().toJson(any)
