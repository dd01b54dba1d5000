/*
 * Stand-in for JetpackMvvm's network-state manager (me.hgj.jetpackmvvm.network.manager), which no
 * registry here serves: the LiveData a page observes for connectivity changes, and the state it
 * carries.
 */
package me.hgj.jetpackmvvm.network.manager

import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** Whether the network is up. */
class NetState(var isSuccess: Boolean = true)

class NetworkStateManager private constructor() {
    /** Each connectivity change, as a NetState. */
    val mNetworkStateCallback = EventLiveData<NetState>()

    companion object {
        val instance: NetworkStateManager by lazy { NetworkStateManager() }
    }
}
