package unnamed

import com.garrilix.common.app.AppState

/**
 * Adding 0.5 before truncating rounds to the nearest dp. For example, 45 px at density 2.0 is
 * 22.5, which gives 23 dp.
 */
object DimenUtils {
    /** Pixels to dp at the screen's density. */
    fun px2dp(px: Int): Int = (px / AppState.application.resources.displayMetrics.density + 0.5f).toInt()
}
