/*
 * Stand-in for JetpackMvvm's EventLiveData (me.hgj.jetpackmvvm), which no registry here serves:
 * a LiveData for one-off events. An observer added later is not handed an event sent before it.
 */
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class EventLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    fun observeInFragment(fragment: Fragment, observer: Observer<T>) {
        val seen = version
        super.observe(fragment) { if (version > seen) observer.onChanged(it) }
    }

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<T>) {
        val seen = version
        super.observe(activity) { if (version > seen) observer.onChanged(it) }
    }
}
