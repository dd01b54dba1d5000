package com.garrilix.common.bean

/** The newest app version the server offers. */
data class UpdateInfoBean(var version: Int = 0)
