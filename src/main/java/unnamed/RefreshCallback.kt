package unnamed

/** A page that its host may ask to load again. */
interface RefreshCallback {
    fun onRefreshRequested()
}
