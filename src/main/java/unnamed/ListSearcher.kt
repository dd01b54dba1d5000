/*
 * Base for searches that return an index into a list for an integer key.
 */
package unnamed

abstract class ListSearcher<T> {
    abstract fun search(list: List<T>, key: Int): Int

    fun checkIndex(index: Int): Int {
        // Negative indices are rejected by throwing instead of being returned.
        if (index < 0) throw IndexOutOfBoundsException()
        return index
    }
}
