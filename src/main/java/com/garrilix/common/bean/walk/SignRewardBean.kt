package com.garrilix.common.bean.walk

/** Gold of a sign-in reward. */
class SignRewardBean(var gold: Int = 0)
