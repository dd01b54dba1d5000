package com.common.withdraw.tixian

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz

/**
 * Withdraw dialog with a data-binding layout and a view model of the type it names: initView,
 * createObserver, then initData once the view is made. A full-screen dialog fills the window.
 */
abstract class BaseWithdrawDialogFragment<VM : BaseViewModel, DB : ViewDataBinding> : DialogFragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mDatabind: DB
    /**
     * Set in onViewCreated, so it is usable in initView, createObserver and initData, but not in
     * onCreateView.
     */
    lateinit var mViewModel: VM

    abstract fun layoutId(): Int

    open fun isFullScreen(): Boolean = false

    open fun initView(savedInstanceState: Bundle?) {}

    open fun createObserver() {}

    open fun initData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // dialog is null when this is shown as a plain fragment; the safe calls then do nothing.
        dialog?.setCanceledOnTouchOutside(false)
        // A transparent window lets the layout's own background and shape show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        // LiveData used in the layout updates the views while this fragment is started.
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this dialog. getVmClazz takes VM from the class's type arguments, so a
        // subclass must name VM as a concrete type.
        mViewModel = ViewModelProvider(this).get(getVmClazz<Class<VM>>(this))
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, and setting its size here overrides the dialog's default
        // size.
        if (isFullScreen()) {
            dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    fun closeDialog() {
        // Allowing state loss avoids an IllegalStateException when closing after the state has
        // been saved.
        dismissAllowingStateLoss()
    }
}
