package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Day keys for once-a-day records. */
object DateUtils {
    /** Today as yyyy-MM-dd in the device's time zone. */
    @JvmStatic
    fun getToday(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
}
