package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Locale.US keeps the digits Western whatever the device language. A new formatter is built on
 * every call.
 */
object DateFormatHelper {
    /** [timeMs] in the device's time zone, written with [pattern]. */
    @JvmStatic
    fun format(timeMs: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(Date(timeMs))
}
