package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.AdCodeIdUtils
import unnamed.SingletonHolder

/**
 * Shows one full-screen video (full-screen slot) on demand.
 */
class FullScreenPresenter private constructor(activity: Activity) :
    InterFullSinglePresenter(activity, { AdCodeIdUtils.getFullScreenId() }) {
    // Same flow as InterFullSinglePresenter; only the code id is the full-screen one.
    companion object : SingletonHolder<FullScreenPresenter, Activity>(::FullScreenPresenter)
}
