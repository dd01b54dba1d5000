package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View

/** Status-bar styling for pages that draw under a transparent status bar. */
object StatusBarUtils {

    /** Lets the page draw under a transparent status bar. */
    fun setTransparent(activity: Activity) = setWindowTransparent(activity.window)

    /**
     * Does nothing for a null window. Existing flags are kept and the layout flags added, so the
     * content starts under the status bar, which is then painted transparent.
     */
    fun setWindowTransparent(window: android.view.Window?) {
        window ?: return
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /** Dark status-bar icons, for a light page. */
    fun setLightMode(activity: Activity) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * Returns the height in pixels of the platform's status_bar_height dimension. It is 0 for a
     * null activity or when getIdentifier finds no such resource.
     */
    fun getStatusBarHeight(activity: Activity?): Int {
        activity ?: return 0
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
