/*
 * Closed range of Doubles. Emptiness and equality follow the range contract: every empty range is
 * treated as equal to every other.
 */
package unnamed

private class ClosedDoubleRange(
    override val start: Double,
    override val endInclusive: Double
) : ClosedFloatingPointRange<Double> {

    override fun lessThanOrEquals(a: Double, b: Double): Boolean = a <= b

    /**
     * The negated comparison makes a NaN bound count as empty, since any comparison with NaN is
     * false; for example NaN..1.0 is empty.
     */
    override fun isEmpty(): Boolean = !(start <= endInclusive)

    /**
     * Any two empty ranges are equal regardless of bounds, so 2.0..1.0 equals 5.0..0.0.
     */
    override fun equals(other: Any?): Boolean = other is ClosedDoubleRange &&
        ((isEmpty() && other.isEmpty()) || (start == other.start && endInclusive == other.endInclusive))


    /**
     * All empty ranges share hash -1, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()

    override fun toString(): String = "$start..$endInclusive"
}
