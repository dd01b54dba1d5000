package com.common.setting.ui.destroy

import android.content.Context
import unnamed.Logger

/**
 * Placeholder until the settings module (issue 6) comes back: the real RecallAuthDialog waits in
 * pending/ for the XPopup, binding and layout of that module. Issue 6 deletes this file and brings
 * the real one back at this path.
 */
class RecallAuthDialog {
    companion object {
        fun show(mContext: Context) {
            Logger.d("RecallAuthDialog", "recall-auth dialog comes with the settings module")
        }
    }
}
