package unnamed

/** Actions of the floating reward's claim dialog. */
interface DialogCallback {
    fun onClose()
    fun onRequestAd()
    fun onShowVideo()
}
