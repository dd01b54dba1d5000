/*
 * Inclusive Long range with step 1 on LongProgressionBase; every empty range, where start exceeds
 * endInclusive, compares equal to every other empty range and hashes to -1.
 */
package unnamed

class LongRangeInclusive(
    override val start: Long,
    override val endInclusive: Long
) : LongProgressionBase(start, endInclusive, 1), ClosedRange<Long> {


    override fun equals(other: Any?): Boolean =
        other is LongRangeInclusive && (isEmpty() && other.isEmpty() ||
                start == other.start && endInclusive == other.endInclusive)

    /**
     * Each Long folds its high 32 bits into its low ones: start 1, end 3 gives 31*1+3 = 34.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * (start xor (start ushr 32)) + (endInclusive xor (endInclusive ushr 32))).toInt()

    override fun isEmpty(): Boolean = start > endInclusive

    override fun toString(): String = "$start..$endInclusive"

    companion object {
        /** An empty range of values of type Long. */
        val EMPTY: LongProgressionBase = LongRangeInclusive(1, 0)
    }
}
