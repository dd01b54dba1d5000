package unnamed

/** Withdraw analytics: each tracked step (name, status, duration) is counted by StatisticsManager. */
object CashoutStats {
    private val tracked = mutableListOf<String>()

    fun track(name: String, status: String, duration: String = "") {
        tracked.add(name)
        // With a duration, the value reads "status:duration", such as ok:1200; without one, it is
        // the status alone.
        StatisticsManager.getInstance().onEvent(null, name, if (duration.isEmpty()) status else "$status:$duration")
    }

    /** Forgets the steps of the flow that ended. */
    fun clear() = tracked.clear()
}
