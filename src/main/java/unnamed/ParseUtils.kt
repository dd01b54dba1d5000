package unnamed

/** Number parsing that never throws. */
object ParseUtils {
    /** [text] as a long; blank or unreadable text gives 0. */
    @JvmStatic
    fun parseLong(text: String?): Long = text?.trim()?.toLongOrNull() ?: 0L
}
