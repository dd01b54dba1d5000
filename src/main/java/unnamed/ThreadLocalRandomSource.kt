// The base is the standard library's own (internal) platform random, which this copy mirrors.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.random.AbstractPlatformRandom
import java.util.concurrent.ThreadLocalRandom

/**
 * Kotlin Random backed by the calling thread's ThreadLocalRandom.
 */
internal class ThreadLocalRandomSource : AbstractPlatformRandom() {

    /**
     * current() is called on every access and never stored, so each thread uses its own generator
     * and one instance can be shared across threads.
     */
    override val impl: java.util.Random
        get() = ThreadLocalRandom.current()

    /**
     * Bounded calls go straight to ThreadLocalRandom, so its rules apply. nextDouble needs a
     * positive bound.
     */
    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    /**
     * ThreadLocalRandom throws IllegalArgumentException when from is not less than until.
     */
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }
}
