package com.garrilix.ad.msdk

import com.garrilix.common.app.AppState

/**
 * The "all ads off" switch of the current config.
 */
class AdSwitchManager private constructor() {
    /**
     * Read on every call, so a changed config counts at the next check.
     */
    fun isCloseAllAd(): Boolean = AppState.isAdDisabled()

    companion object {
        private val instance = AdSwitchManager()

        @JvmStatic
        fun getInstance(): AdSwitchManager = instance
    }
}
