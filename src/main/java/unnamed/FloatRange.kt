/*
 * Closed Float range whose equality and hash treat all backwards ranges alike: they compare equal
 * and hash to -1.
 */
package unnamed

private  class FloatRange(
    override val start: Float,
    private val end: Float
) : ClosedRange<Float> {

    override val endInclusive: Float
        get() = end

    override fun equals(other: Any?): Boolean =
        other is FloatRange && (isBackwards() && other.isBackwards() || start == other.start && end == other.end)

    override fun hashCode(): Int =
        if (isBackwards()) -1 else start.hashCode() * 31 + end.hashCode()

    override fun toString(): String = "$start..$end"

    /**
     * The negated test makes NaN bounds count as backwards too.
     */
    fun isBackwards() = !(start <= end)
}
