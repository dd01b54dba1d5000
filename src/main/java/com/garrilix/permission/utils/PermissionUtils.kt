package com.garrilix.permission.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment

/**
 * After a permission was denied for good: a dialog that sends the user to the app's settings
 * page, where it can still be granted.
 */
object PermissionUtils {

    fun showPermissionTipDialog(activity: Activity, fragment: Fragment, message: String) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setNegativeButton("取消", null)
            .setPositiveButton("去设置") { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", activity.packageName, null))
                // Fragment.startActivity throws when the fragment is not added, so the activity
                // starts it then.
                if (fragment.isAdded) fragment.startActivity(intent) else activity.startActivity(intent)
            }
            .show()
    }
}
