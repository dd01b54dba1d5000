package com.garrilix.switch_manage.helper

import android.app.Activity
import com.garrilix.switch_manage.reference.KWeakReference

class FloatViewHelper {
    /**
     * Held weakly so this helper never keeps an Activity alive; reads give null once it is
     * collected.
     */
    private var mActivity: Activity? by KWeakReference<Activity>()
}
