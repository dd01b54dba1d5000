/*
 * Inflates a data-binding layout, creates a ViewModel scoped to the fragment and then runs the
 * subclass hooks initView, createObserver and initData in that order. On each resume it may wait
 * lazyLoadTime milliseconds and then subscribe to network state, so that later changes reach
 * onNetworkStateChanged. Dismissal through dismiss() or dismissWithResult() cancels any pending
 * request and posts a ReportEvent with the show tag and stored result on the default EventBus. The
 * window is styled as a non-cancelable, full-width, dimmed dialog with a transparent background.
 */
package com.garrilix.mvvm.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager
import org.greenrobot.eventbus.EventBus
import unnamed.PendingRequest
import unnamed.ReportEvent

abstract class BaseVmDbDialogFragment<VM : BaseViewModel, DB : ViewDataBinding> : DialogFragment() {
    private var pendingRequest: PendingRequest? = null
    /**
     * Built with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment; onDestroy clears its queue.
     */
    private val handler = Handler()
    private var gravity = Gravity.CENTER
    private var result: Any? = null
    private var dismissed = false
    private var viewCreated = false
    private var lazyLoadPending = true
    private var tag: String? = ""

    lateinit var mDatabind: DB
    lateinit var mViewModel: VM

    private fun onVisible() {
        // Proceeds only while the lifecycle is exactly STARTED and the lazy load is still pending,
        // so later resumes do nothing until onViewCreated re-arms the flag.
        if (lifecycle.currentState != Lifecycle.State.STARTED
            || !lazyLoadPending
        ) return
        handler.postDelayed({
            // The delay can outlast the host, so nothing is registered once the activity is gone
            // or the fragment is detached.
            if (isFragmentGone()) return@postDelayed
            NetworkStateManager.instance.mNetworkStateCallback.observeInFragment(this, Observer {
                // Emissions delivered during the observe call, before the flag is cleared below,
                // are ignored.
                if (!lazyLoadPending) {
                    onNetworkStateChanged(it)
                }
            })
            lazyLoadPending = false
        }, lazyLoadTime())
    }

    /**
     * Delay in milliseconds before the network observer is attached; subclasses may override it.
     */
    open fun lazyLoadTime(): Long {
        return 300
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending delayed lambda so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    open fun isDismissed(): Boolean {
        return dismissed
    }

    fun isViewCreated(): Boolean {
        return viewCreated
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A subclass whose isDismissed returns true keeps DialogFragment's own dismiss handling
        // from running.
        if (!isDismissed()) {
            super.onDismiss(dialog)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewCreated = true
        window()
// 使用不带Model的绑定
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        // Binding expressions observe LiveData against the fragment's own lifecycle.
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }

    private fun window() {
        val dialog = dialog
        val window = dialog?.window
        // Skipped when there is no host activity or dialog window, which leaves the default dialog
        // styling.
        if (activity != null && window != null) {
            // Neither outside touches nor back press cancel the dialog, so closing must go through
            // a dismiss call.
            dialog!!.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            val layoutParams = window.attributes
            layoutParams.gravity = gravity
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setBackgroundColor(Color.TRANSPARENT)
            window.setDimAmount(0.82f)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Kept so the ReportEvent posted on dismissal names which dialog closed.
        this.tag = tag
        try {
            // Drop any previous instance of this fragment before showing it again
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        // Notifies listeners before the fragment is removed.
        releaseAndNotify()
        super.dismiss()
    }

    protected fun setViewCreated(viewCreated: Boolean) {
        this.viewCreated = viewCreated
    }

    open fun dismissWithResult(result: Any? = null) {
        this.result = result
        releaseAndNotify()
        try {
            // Allows state loss so that dismissing after the host saved its state does not throw;
            // other failures are printed.
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun releaseAndNotify() {
        pendingRequest?.cancel()
        // The stored result is not cleared, so a later plain dismiss() posts the last value that
        // dismissWithResult stored.
        EventBus.getDefault().post(ReportEvent(tag, result))
        viewCreated = false
    }

    abstract fun layoutId(): Int

    /**
     * True when the host is unusable: no activity, a finishing or destroyed one, or a fragment
     * that is not added or is detached.
     */
    open fun isFragmentGone(): Boolean {
        val currentActivity = activity
        if (currentActivity == null
            || currentActivity.isFinishing
            || currentActivity.isDestroyed
            || !isAdded
            || isDetached
        ) {
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-armed for each new view so that onVisible attaches the network observer again.
        lazyLoadPending = true
        // Must exist before the hooks below, which can use mViewModel.
        mViewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    abstract fun initView(savedInstanceState: Bundle?)
    private fun createViewModel(): VM {
        // Uses this fragment's ViewModelStore, so the instance lives as long as this fragment.
        return ViewModelProvider(this).get(getVmClazz<Class<VM>>(this))
    }

    open fun initData() {

    }

    abstract fun createObserver()

    open fun onNetworkStateChanged(netState: NetState) {}

}
