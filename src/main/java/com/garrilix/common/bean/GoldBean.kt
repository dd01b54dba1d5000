package com.garrilix.common.bean

/**
 * Gold granted by the server for a reward: the coins, how many doublings remain, the button and
 * corner-tag texts, the reward text (HTML) and the progress to cash-out in percent.
 */
class GoldBean {
    var gold: Int = 0
    var msg: String = ""
    /**
     * These are nullable though they start at 0, so readers must still handle null.
     */
    var remain: Int? = 0
    var btn_text: String? = null
    var jiaobiao_text: String? = null
    var reward_text: String? = null
    var jindu_num: Int? = 0
}
