package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View

/** The page draws under a transparent status bar. */
fun Activity.setTransparentStatusBar() {
    window.statusBarColor = Color.TRANSPARENT
    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
}

/** Dark status-bar icons, for a light page. */
fun Activity.setLightStatusBar() {
    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

/** Light status-bar icons, for a dark page. */
fun Activity.setDarkStatusBar() {
    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
}

fun Context.versionName(): String = packageManager.getPackageInfo(packageName, 0).versionName ?: ""

fun toJson(any: Any?): String = com.google.gson.Gson().toJson(any)
