package unnamed

/**
 * Base of the multi-type variants (DefaultMultiTypeBase, FallbackBase).
 */
open class MultiTypeBase
