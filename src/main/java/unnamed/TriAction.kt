/*
 * Three-argument function type: invoke takes p1, p2 and p3 and returns R.
 */
package unnamed

interface TriAction<P1, P2, P3, R> : Function<R> {
    fun invoke(p1: P1, p2: P2, p3: P3): R
}
