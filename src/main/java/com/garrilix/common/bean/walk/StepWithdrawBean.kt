package com.garrilix.common.bean.walk

/** Step withdrawal: today's steps, steps still missing (<= 0: may withdraw), target and reward. */
data class StepWithdrawBean(
    var step: Int = 0,
    var diff_step: Int = 0,
    var btn_text: String? = null,
    var need_step: Int = 0,
    var reward_money: String? = null,
)
