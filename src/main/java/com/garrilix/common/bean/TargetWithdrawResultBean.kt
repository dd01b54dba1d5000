package com.garrilix.common.bean

/** A one-step withdrawal (the RTA target, the step withdrawal): the amount paid out. */
data class TargetWithdrawResultBean(var money: String? = null)
