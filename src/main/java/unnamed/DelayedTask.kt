package unnamed

/** A job run later on the main thread through [ThreadUtils]. */
abstract class DelayedTask : Runnable
