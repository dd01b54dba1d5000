package unnamed

/**
 * Counts analytics events by name and value. The counts stay on the device (logged, kept in
 * memory); nothing is sent to a server. The context argument may be any app object.
 */
class StatisticsManager private constructor() {
    /**
     * Counts are never reset or removed; there is one entry per distinct event and value pair.
     */
    private val counts = HashMap<String, Int>()

    /**
     * A plain HashMap does not tolerate concurrent writers, so this lock serialises updates.
     */
    @Synchronized
    @JvmOverloads
    fun onEvent(context: Any?, event: String, value: String = "") {
        // Example: event click with value home gives the key click:home. With no value, the key is
        // just click:.
        val key = "$event:$value"
        counts[key] = (counts[key] ?: 0) + 1
        Logger.d("StatisticsManager", "$key -> ${counts[key]}")
    }

    /** A click or view event of [page]. */
    fun recordClick(page: String, event: String) = onEvent(page, event)

    companion object {
        private val instance = StatisticsManager()

        // Category and action join into the event name, so the key becomes category:action:label.
        @JvmStatic
        fun recordEvent(page: String, category: String, action: String, label: String) = instance.onEvent(page, "$category:$action", label)

        @JvmStatic
        fun getInstance(): StatisticsManager = instance

        @JvmStatic
        fun onEventWithCount(context: Any?, event: String, value: String, count: String) {
            instance.onEvent(context, event, "$value:$count")
        }
    }
}
