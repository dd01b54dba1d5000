package com.garrilix.common.app

import androidx.lifecycle.ViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** App-scoped events, shared by every screen. */
val appViewModel: AppViewModel by lazy { AppViewModel() }

/**
 * It is shared through appViewModel, created lazily on first access and kept for the process.
 */
class AppViewModel : ViewModel() {
    /** Switches the tool main screen to its first tab. */
    val tabMainEvent = EventLiveData<Boolean>()

    /** Switches the tool main screen to its second tab. */
    val tabSecondEvent = EventLiveData<Boolean>()
}
