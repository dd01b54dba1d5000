package unnamed

/**
 * Concrete subclass of MultiTypeBase that adds nothing, and is private to this file.
 */
private open class DefaultMultiTypeBase : MultiTypeBase()
