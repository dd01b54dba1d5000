/*
 * Shows a centered popup asking the user to grant permissions again. It offers a close action and
 * a button that opens this app's system settings page. The static show passes the dialog through
 * an XPopup builder and then displays it. onCreate binds the inflated layout and gives the binding
 * a click handler, and both handler actions dismiss the popup.
 */
package com.common.setting.ui.destroy

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.databinding.DataBindingUtil
import com.common.setting.R
import com.common.setting.databinding.DialogRecallAuthBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.XPopup

@SuppressLint("ViewConstructor")
class RecallAuthDialog(private val mContext: Context) : CenterPopupView(mContext) {

    private var binding: DialogRecallAuthBinding? = null

    companion object {
        fun show(mContext: Context) {
            val dialog: BasePopupView = RecallAuthDialog(mContext)
            XPopup.Builder(mContext).asCustom(dialog)
            dialog.show()
        }
    }

    inner class DialogClickHandler {
        fun onCloseClick() {
            dismiss()
        }

        fun openAppSettings() {
            try {
                val intent: Intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.parse("package:${mContext.packageName}")
                }
                // dismiss runs only after startActivity returns; if the launch throws, the stack
                // trace is printed and the dialog stays open.
                mContext.startActivity(intent)
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_recall_auth
    }

    override fun onCreate() {
        super.onCreate()

        // Binding must happen after super.onCreate() so that popupImplView already holds the inflated
        // layout.
        binding = DataBindingUtil.bind(popupImplView)
        binding?.setClickHandler(DialogClickHandler())
        // The title comes from a format string, with a fixed app name passed as its argument.
        binding?.titleView?.text =
            context?.getString(R.string.recall_auth_tip, "周游计步")
    }

}
