package unnamed

import com.garrilix.common.network.NetworkCallbacks

/** Tells the server the newcomer red-packet popup was shown. */
class RedPacketRequest : NetworkCallbacks() {
    fun isShownDialog(callback: Callback<Any>) = enqueue(api().newerRedShown(header(), params()), callback)
}
