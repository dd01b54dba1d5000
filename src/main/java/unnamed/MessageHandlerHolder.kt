package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/** A main-thread Handler that hands messages to a weakly held listener. */
class MessageHandlerHolder(listener: MessageListener) : Handler(Looper.getMainLooper()) {
    /**
     * Held weakly so a queued message does not keep the listener alive. Once the listener is
     * collected, messages are dropped.
     */
    private val listener = WeakReference(listener)

    override fun handleMessage(msg: Message) {
        listener.get()?.handleMessage(msg)
    }

    interface MessageListener {
        fun handleMessage(msg: Message)
    }
}
