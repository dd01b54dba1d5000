/*
 * Adds an entry view to an activity's content root. Tapping it opens SwitchManageDialog as an
 * XPopup and passes the caller's callback through to the dialog.
 */
package com.garrilix.switch_manage.helper

import android.app.Activity
import android.view.ViewGroup
import com.garrilix.switch_manage.databinding.SwitchManageLayoutEntryBinding
import com.garrilix.switch_manage.reference.KWeakReference
import com.garrilix.switch_manage.ui.dialog.SwitchManageDialog
import com.lxj.xpopup.XPopup

class FloatViewHelper {
    /**
     * Held weakly, so the click listener reads the activity back and shows nothing once it has
     * been collected.
     */
    private var mActivity: Activity? by KWeakReference<Activity>()

    /** Adds the switcher's floating entry to the activity's content; a tap opens the switcher. */
    fun attach(activity: Activity, callback: () -> Unit) {
        mActivity = activity
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val entry = SwitchManageLayoutEntryBinding.inflate(activity.layoutInflater, content, false).root
        entry.setOnClickListener {
            mActivity?.let { XPopup.Builder(it).asCustom(SwitchManageDialog(it, callback)).show() }
        }
        content.addView(entry)
    }
}
