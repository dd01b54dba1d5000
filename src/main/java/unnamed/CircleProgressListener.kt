package unnamed

/** The progress ring filled. */
interface CircleProgressListener {
    /**
     * Called when the ring is full; the call carries no progress value.
     */
    fun onComplete()
}
