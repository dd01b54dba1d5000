/*
 * A lazily created process-wide singleton forwards each init call to one shared FloatViewHelper,
 * so every call adds another entry to the given activity.
 */
package com.garrilix.switch_manage.helper

import android.app.Activity

class SwitchManageHelper private constructor() {
    private val floatViewHelper: FloatViewHelper by lazy { FloatViewHelper() }

    companion object {

        @Volatile
        private var instance: SwitchManageHelper? = null

        /**
         * The second null check inside the lock stops two threads from creating separate
         * instances.
         */
        fun getInstance() = instance
            ?: synchronized(this) {
                    instance ?: SwitchManageHelper().apply { instance = this }
                }


    }

    fun init(mActivity: Activity,callback: () -> Unit) {
        floatViewHelper.attach(mActivity, callback)
    }

}
