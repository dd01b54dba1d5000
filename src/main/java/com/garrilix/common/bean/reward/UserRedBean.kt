package com.garrilix.common.bean.reward

/** Another user's take of a red packet. */
data class UserRedBean(var name: String? = null, var touxiang: String? = null, var money: String? = null)
