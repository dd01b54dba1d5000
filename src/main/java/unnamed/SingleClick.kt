package unnamed

import android.os.SystemClock
import android.view.View

/** Sets a click listener that lets through one click per [interval] ms, so a double tap runs [block] once. */
fun View.bindSingleClick(interval: Long = 800, block: (View) -> Unit) {
    // Each bound view keeps its own last time. uptimeMillis is not moved by wall-clock changes.
    var last: Long? = null
    setOnClickListener {
        val now = SystemClock.uptimeMillis()
        // With 800 ms, taps at 0, 500 and 900 run block at 0 and 900 only.
        if (last.let { time -> time == null || now - time >= interval }) {
            last = now
            block(it)
        }
    }
}
