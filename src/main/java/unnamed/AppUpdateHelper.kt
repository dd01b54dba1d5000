package unnamed

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.UpdateInfoBean
import com.vector.update_app.UpdateDialogFragment

/** The update prompt: names the new version; "立即更新" opens the app's store page. */
class AppUpdateHelper {
    fun showUpdateDialog(fragment: Fragment, info: UpdateInfoBean) {
        // A fragment no longer attached has no activity. Then nothing shows, and isShow is left as
        // it was.
        val activity = fragment.activity ?: return
        // isShow marks an update prompt as open. The dismiss listener clears it, which also
        // happens after either button, since both dismiss the dialog.
        UpdateDialogFragment.isShow = true
        AlertDialog.Builder(activity)
            .setTitle("发现新版本")
            .setMessage("新版本 (" + info.version + ") 已发布，是否更新？")
            .setPositiveButton("立即更新") { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
            }
            .setNegativeButton("以后再说", null)
            .setOnDismissListener { UpdateDialogFragment.isShow = false }
            .show()
    }
}
