package unnamed

import android.app.Activity
import com.garrilix.common.dialog.LoadingDialog

/** One "loading" dialog at a time over the page that asked for it. */
object LoadingDialogHelper {
    private var dialog: LoadingDialog? = null

    fun show(activity: Activity, message: String) {
        // Dismissing first means a second show never leaves the earlier dialog on screen.
        dismiss()
        dialog = LoadingDialog(activity, message, false, true).also { it.show() }
    }

    fun dismiss() {
        dialog?.dismissDialog()
        dialog = null
    }
}
