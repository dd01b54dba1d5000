package com.garrilix.common.bean

/**
 * App config switches sent by the server; 1 means on.
 */
data class AppConfigBean(
    var videoTextTipsSwitch: Int = 0,
    var videoSwitch: Int = 0,
    var closeAllAd: Int = 0,
)
