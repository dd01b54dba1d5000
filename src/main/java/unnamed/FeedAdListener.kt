package unnamed

/** Results of a feed ad. */
interface FeedAdListener {
    /**
     * The bodies are empty by default, so a listener overrides only the results it needs.
     */
    fun onAdShow() {}
    fun onAdClose() {}
    fun onAdFail() {}
}
