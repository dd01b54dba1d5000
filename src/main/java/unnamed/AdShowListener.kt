package unnamed

/** Results of an interstitial or full-screen ad. */
interface AdShowListener {
    /**
     * Every result defaults to doing nothing, so a listener overrides only what it needs.
     */
    fun onAdShow() {}
    fun onAdClose() {}
    fun onAdFail() {}
}
