package com.garrilix.common.bean

/** A coin reward: coins won, the user's total, progress to cash-out in percent and the texts. */
data class WithdrawCoinBean(
    var gold: Int = 0,
    var userGold: Int = 0,
    var jindu_num: Int = 0,
    var btn_text: String? = null,
    var jiaobiao_text: String? = null,
    var reward_text: String? = null,
)
