package com.garrilix.common.helper

import com.garrilix.common.app.AppState

/** The app's ICP filing number, from the string resource icp_number; empty when there is none. */
object IcpHelper {
    /**
     * Reads the application's resources, so it works before any screen exists.
     */
    fun icpNumber(): String? = AppState.application.getString(com.common.setting.R.string.icp_number)
}
