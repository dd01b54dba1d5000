package com.garrilix.walk

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper (and lets the loopback server answer) until [done] holds, for at most 10 s. */
internal fun runUntil(done: () -> Boolean) {
    val end = System.nanoTime() + 10_000_000_000L
    while (!done() && System.nanoTime() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(5)
    }
    assertTrue(done())
}
