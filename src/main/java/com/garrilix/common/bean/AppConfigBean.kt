package com.garrilix.common.bean

/**
 * App config switches sent by the server; 1 means on.
 */
data class AppConfigBean(
    var videoTextTipsSwitch: Int = 0,
    var videoSwitch: Int = 0,
    var closeAllAd: Int = 0,
    /** The user is an RTA target (offered the one-tap withdrawal). */
    @get:JvmName("isIs_rta_target") @set:JvmName("setIs_rta_target")
    var is_rta_target: Boolean = false,
)
