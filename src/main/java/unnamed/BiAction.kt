/*
 * Two-argument function type: invoke takes p1 and p2 and returns R.
 */
package unnamed

interface BiAction<P1, P2, R> : Function<R> {
    fun invoke(p1: P1, p2: P2): R
}
