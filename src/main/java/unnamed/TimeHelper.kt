package unnamed

/**
 * Wall-clock millis. These jump when the device clock is changed.
 */
object TimeHelper {
    fun now(): Long = System.currentTimeMillis()
}
