package unnamed

/** Day keys for once-a-day records. */
object DateUtils {
    /** Today as yyyy-MM-dd in the device's time zone. */
    @JvmStatic
    fun getToday(): String = DateFormatHelper.format(System.currentTimeMillis(), "yyyy-MM-dd")
}
