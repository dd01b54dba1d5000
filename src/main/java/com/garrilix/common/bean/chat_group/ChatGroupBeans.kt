package com.garrilix.common.bean.chat_group

/** One chat message; type 1 envelope, 2 left text, 3 right text, 4 ad. */
data class ChatGroupMessageBean(
    val type: Int? = null,
    var hb_status: Int? = null,
    var group_type: Int? = null,
    val hb_type: Int? = null,
    val hongbao_id: String? = null,
    val ad_status: Int? = null,
    val expire: Int? = null,
    val msg: String? = null,
    val name: String? = null,
    val touxiang: String? = null,
)

/** The withdraw-progress tasks of a group page. */
data class EwTxTask(var sy_dk_num: Int? = null, var user_video_num: Int? = null, var video_num: Int? = null, var has_de_tx: Int? = null)

/**
 * This is a separate type from DDHLMainModel.Result.HbTxTask despite the name. Its fields are
 * total_num and lq_num.
 */
data class HbTxTask(var total_num: Int? = null, var lq_num: Int? = null)

/** A group's page: its people, the balance, the tasks and the messages. */
data class ChatGroupPageBean(
    val static_oper_time: Int? = null,
    val people_num: Int? = null,
    val user_money: String? = null,
    val sy_dk_num: Int? = null,
    val user_video_num: Int? = null,
    val video_num: Int? = null,
    val has_de_tx: Int? = null,
    val hb_tx_task: HbTxTask? = null,
    /** 1: the first page, 2: more history pulled. */
    var pageActionType: Int? = null,
    val pullMoreAddPosition: Int? = null,
    val list: List<ChatGroupMessageBean>? = null,
    val finish: Boolean? = null,
    val cpad_switch_mrscjrhbqym: Int? = null,
    val ad_msg_rate: Int? = null,
    val cpad_switch_reward_run_view: Int? = null,
    val appear_ad_msg_num: Int? = null,
)

/** The balance and withdraw tasks, refreshed. */
data class ChatGroupPageRefreshBean(
    var user_money: String? = null,
    var ew_tx_task: EwTxTask? = EwTxTask(),
    var hb_tx_task: HbTxTask? = null,
)

/**
 * In these wrappers a null list means the server sent no messages. Treat it as empty.
 */
data class ChatGroupMessageBackBean(val list: List<ChatGroupMessageBean>? = null)

data class ChatGroupFeedMessageBean(val list: List<ChatGroupMessageBean>? = null)

/**
 * expire is null when the server leaves it out, which is not the same as false.
 */
data class ChatGroupRandomMessageBean(val list: List<ChatGroupMessageBean>? = null, val expire: Boolean? = null)

data class ChatGroupGetNextRedBean(val finish: Boolean? = null, val list: List<ChatGroupMessageBean>? = null)

data class ChatGroupNewerRedExpireBean(val is_expire: Boolean? = null)

/** A taken envelope: its money and the small envelopes taken so far. */
data class ChatGroupResultBean(
    val hongbao_money: String? = null,
    val xehb_num: String? = null,
    var group_type: Int? = null,
    var is_newer_red: Boolean? = null,
)
