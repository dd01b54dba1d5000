package com.garrilix.common.bean.reward

/** A sign-in red packet taken: the user's take and balance, its sender, and who else took one. */
data class RedRewardResultBean(
    var user_money: String? = null,
    var hongbao_money: String? = null,
    var hongbao_master_name: String? = null,
    var hongbao_master_touxiang: Any? = null,
    var user_list: List<UserRedBean>? = null,
)
