package unnamed

import android.os.Handler
import android.os.Looper

/** Runs jobs on the main thread after a delay. */
object ThreadUtils {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runOnMainThread(task: DelayedTask) {
        // On the main thread already, the task runs at once, before this returns. From any other
        // thread it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else handler.post(task)
    }

    @JvmStatic
    fun postDelayed(task: DelayedTask, delayMs: Long) {
        // Always queued on the main thread, even when called from it.
        handler.postDelayed(task, delayMs)
    }
}
