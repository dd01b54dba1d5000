package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object WindowHelper {
    /** Lays the page out under a transparent status bar and resizes it for the soft keyboard. */
    @JvmStatic
    fun setup(activity: Activity) {
        activity.window.apply {
            // This flag is needed for statusBarColor to take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            // Assigned, not or-ed, so any flag set earlier, such as a light status bar, is
            // cleared.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }
}
