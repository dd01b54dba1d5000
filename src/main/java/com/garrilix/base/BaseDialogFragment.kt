package com.garrilix.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Dialog fragment showing one layout; initView gets the inflated view. adPositionId names the ad
 * position the dialog reports its ads under.
 */
abstract class BaseDialogFragment : DialogFragment() {

    lateinit var mActivity: Activity

    var adPositionId: String? = null

    abstract fun getLayoutId(): Int

    abstract fun initView(view: View)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This throws ClassCastException if the host context is not an Activity. mActivity is
        // unset before attach, so reading it earlier throws.
        mActivity = context as Activity
    }

    /**
     * attachToRoot is false because the fragment manager adds the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    /**
     * Pass true once the host may have saved its state, where dismiss() would throw.
     */
    fun closeDialog(allowStateLoss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
