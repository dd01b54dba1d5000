package unnamed

/**
 * Concrete subclass of MultiTypeBase that adds nothing; internal, so FallbackBase can extend it.
 */
internal open class DefaultMultiTypeBase : MultiTypeBase()
