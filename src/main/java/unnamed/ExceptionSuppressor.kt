package unnamed

/**
 * Adds a suppressed exception to its cause. On platforms without Throwable.addSuppressed (before
 * Android 19) there is nowhere to keep it, so the base drops it; ThrowableSuppressor uses the
 * platform's where it is there.
 */
open class ExceptionSuppressor {
    /**
     * The body is empty, so the exception is dropped; a subclass overrides this to keep it.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
    }
}
