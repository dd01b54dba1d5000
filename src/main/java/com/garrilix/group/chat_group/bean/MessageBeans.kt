package com.garrilix.group.chat_group.bean

/** A red envelope row; hb_status 1 claimable, 2 taken, 3 expired, 4 invalid, 5 run out. */
data class MessageLeftRedEnvelopeBean(
    var name: String? = "",
    var touxiang: String? = "",
    val type: Int? = -1,
    val msg: String? = "",
    var hb_status: Int? = 1,
    val hongbao_id: String? = "",
    val hb_type: Int? = 1,
    val ad_status: Int? = 0,
    val expire: Int? = 0,
    var group_type: Int? = null,
)

/** Someone else's text row. */
data class MessageLeftTextBean(
    var name: String? = "",
    var touxiang: String? = "",
    val type: Int? = -1,
    val msg: String? = "",
)

/** The user's own text row. */
data class MessageRightTextBean(
    var name: String? = "",
    var touxiang: String? = "",
    var type: Int = 3,
    var msg: String? = "",
)
