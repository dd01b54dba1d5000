package unnamed

/** Remembers, across launches, which once-only ads were shown. */
object AdRecordGuard {

    /**
     * A key never marked counts as not shown. Once marked, it stays true across launches.
     */
    fun hasShown(key: String): Boolean = MmkvStore.getBoolean(key, false)

    fun markShown(key: String) = MmkvStore.putBoolean(key, true)
}
