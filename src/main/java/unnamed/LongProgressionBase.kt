package unnamed

/**
 * Progression of Longs from [first] to [last] by [step], the base of LongRangeInclusive. It is
 * empty when the step can't reach [last] from [first].
 */
open class LongProgressionBase(val first: Long, val last: Long, val step: Long) {
    /**
     * Example: 1..5 by 2 is not empty. 5..1 by 2 is empty, and so is 1..5 by -1.
     */
    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last
}
