package unnamed

/** No-argument action. */
fun interface ActionCallback<T> {
    fun invoke(): T
}
