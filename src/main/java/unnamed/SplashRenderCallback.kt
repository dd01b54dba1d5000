package unnamed

/** Told when a splash ad has rendered. */
interface SplashRenderCallback {
    fun onRenderSuccess()
}
