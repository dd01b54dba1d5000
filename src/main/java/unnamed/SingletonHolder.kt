package unnamed

/**
 * Companion base for a process-wide singleton built from the first argument it is asked with.
 */
open class SingletonHolder<T, A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    /**
     * The volatile read skips the lock once the instance exists. Later arguments are ignored, so
     * the first caller's argument wins.
     */
    fun create(arg: A): T {
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator(arg).also { instance = it }
        }
    }
}
