package unnamed

/** A request in flight that can be called off. */
interface PendingRequest {
    fun cancel()
}
