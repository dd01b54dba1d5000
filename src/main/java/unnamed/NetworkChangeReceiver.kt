package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Connectivity-change broadcasts, handed to the listener. */
class NetworkChangeReceiver : BroadcastReceiver() {
    /**
     * There is a single listener, so a later setListener replaces the earlier one.
     */
    private var listener: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Runs for every broadcast received, whatever its action or the current connectivity. The
        // listener must check the state itself.
        listener?.invoke()
    }
}
