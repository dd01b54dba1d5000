package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData

/**
 * There is one instance for the process, created when this file's top-level members are first
 * used.
 */
private val pageState = AppPageState()

/** App-scoped page state. */
fun appState(): AppPageState = pageState

class AppPageState {
    /** Set true to make the tool web page close on back instead of walking its page history. */
    val exitFlag = MutableLiveData(false)
}
