package unnamed

/** No-argument action. */
fun interface ActionCallback<T> {
    /**
     * T is what the action returns. As a fun interface, a Kotlin lambda can stand for it.
     */
    operator fun invoke(): T
}
