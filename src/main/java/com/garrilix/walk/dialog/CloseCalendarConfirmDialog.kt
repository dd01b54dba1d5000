/*
 * Confirmation popup that binds its layout to a ClickHandler. Close only dismisses the popup;
 * confirm dismisses it and then invokes confirmListener.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogCloseCalendarConfirmBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ActionCallback

@SuppressLint("ViewConstructor")
class CloseCalendarConfirmDialog(
    mContext: Context,
    private val confirmListener: ActionCallback<Unit>,
) : CenterPopupView(mContext) {

    private var binding: DialogCloseCalendarConfirmBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_close_calendar_confirm

    override fun onCreate() {
        super.onCreate()
        // Binds the already inflated content view of getImplLayoutId, so the layout's click
        // expressions can reach ClickHandler.
        binding = DataBindingUtil.bind(popupImplView)
        binding?.setClickHandler(ClickHandler())
    }

    inner class ClickHandler {
        fun onCloseClick() {
            dismiss()
        }

        fun onConfirmClick() {
            dismiss()
            confirmListener()
        }
    }
}
