package com.garrilix.common.bean

/** The RTA target withdrawal: the amount paid out. */
data class TargetWithdrawResultBean(var money: String? = null)
