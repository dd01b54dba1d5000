package com.garrilix.group.chat_group.bean

/**
 * 加载广告
 */
data class MessageLeftADBean(
    var name: String? = "",
    var touxiang: String? = "",
    val type: Int? = -1,
    val msg: String? = "",
    var loadedAD: Boolean? = false,
    var hideAD: Boolean? = false
)
