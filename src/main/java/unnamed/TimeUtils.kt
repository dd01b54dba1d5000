package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    /** Formats a time in millis with the given pattern, in the device's time zone. */
    fun format(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** [millis] falls on today, in the device's time zone. */
    fun isToday(millis: Long): Boolean = format(millis, "yyyyMMdd") == format(System.currentTimeMillis(), "yyyyMMdd")

    /** A countdown of [ms] milliseconds as HH:mm:ss, e.g. 65000 gives 00:01:05. */
    @JvmStatic
    fun formatTime(ms: Int): String {
        // The sub-second remainder is dropped, so 65999 still gives 00:01:05. Hours do not wrap at
        // 24: 90000000 gives 25:00:00. Locale.US keeps the digits ASCII.
        val s = ms / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
    }
}
