package unnamed

/** A dialog was closed. */
fun interface CloseListener {
    /**
     * As a fun interface, a Kotlin lambda works as this listener. It shares its name with
     * SplashView.CloseListener, so check the imports.
     */
    fun onClose()
}
