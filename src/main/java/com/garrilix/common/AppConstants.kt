package com.garrilix.common

/** App-wide keys. The WeChat app id is a setting: the system property app.wx_app_id. */
object AppConstants {
    /**
     * This is read once, on first use. Without the property the literal placeholder is used.
     */
    @JvmField
    val WX_APP_ID: String = System.getProperty("app.wx_app_id") ?: "wx_app_id"
}
