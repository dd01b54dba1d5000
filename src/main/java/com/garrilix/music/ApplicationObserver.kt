/*
 * Logs every lifecycle event of the owner it is registered on, and on ON_STOP also asks the shared
 * GlobalMusicPlayer to pause, so playback halts when that owner stops.
 */
package com.garrilix.music

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ApplicationObserver : LifecycleEventObserver {
    private val tag = "LifecycleOwner"
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> Log.d(tag, "onCreate")
            Lifecycle.Event.ON_START -> Log.d(tag, "onStart")
            Lifecycle.Event.ON_RESUME -> Log.d(tag, "onResume")
            Lifecycle.Event.ON_PAUSE -> Log.d(tag, "onPause")
            Lifecycle.Event.ON_STOP -> {
                // pause() acts only when a player exists and its state is 5, so in any other state
                // this stop event only logs.
                GlobalMusicPlayer.pause()
                Log.d(tag, "onStop")
            }
            Lifecycle.Event.ON_DESTROY -> Log.d(tag, "onDestroy")
            Lifecycle.Event.ON_ANY -> Log.d(tag, "onAny")
        }
    }
}
