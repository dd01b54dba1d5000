package com.garrilix.mvvm.base

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * BaseDbFragment for pages that may outlive their host: the host activity when it is still there,
 * and whether the page can no longer touch it. onReload is the page's hook to load again.
 */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseDbFragment<VM, DB>() {

    fun getHostActivity(): FragmentActivity? = activity

    fun getActivityOrNull(): FragmentActivity? = getHostActivity()

    /**
     * True once the page is detached or its activity is gone, finishing or destroyed. Check it
     * before touching the host from a late callback.
     */
    fun isInvalid(): Boolean {
        val act = activity
        return act == null || act.isFinishing || act.isDestroyed || !isAdded || isDetached
    }

    fun isDestroyedOrFinished(): Boolean = isInvalid()

    open fun onReload() {}
}
