package com.garrilix.common.bean.walk

/** The step-withdraw tile was tapped with today's steps. */
class StepWithdrawEvent(var stepNum: String? = null)
