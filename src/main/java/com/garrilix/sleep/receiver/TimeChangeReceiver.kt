package com.garrilix.sleep.receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Turns the minute ticks and clock changes into timeLiveData (the time of the broadcast) while
 * registered.
 */
class TimeChangeReceiver : BroadcastReceiver() {

    private val time = MutableLiveData<Long>()
    val timeLiveData: LiveData<Long> = time
    private var registered = false

    override fun onReceive(context: Context?, intent: Intent?) {
        // Emits the current time, not a value from the intent. setValue needs the main thread,
        // where a receiver registered without a handler is called.
        time.value = System.currentTimeMillis()
    }

    fun register(activity: Activity) {
        // The flag makes repeated register or unregister calls no-ops. unregisterReceiver throws
        // for a receiver that is not registered.
        if (registered) return
        val filter = IntentFilter().apply {
            // ACTION_TIME_TICK arrives once a minute, and only to receivers registered in code.
            addAction(Intent.ACTION_TIME_TICK)
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
        }
        activity.registerReceiver(this, filter)
        registered = true
    }

    fun unregister(activity: Activity) {
        if (!registered) return
        activity.unregisterReceiver(this)
        registered = false
    }
}
