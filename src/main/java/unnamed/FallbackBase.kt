/*
 * Private open subclass of DefaultMultiTypeBase that adds no members.
 */
package unnamed

private open class FallbackBase : DefaultMultiTypeBase()
