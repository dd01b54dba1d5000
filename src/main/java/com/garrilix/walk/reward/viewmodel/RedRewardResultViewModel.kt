/*
 * Holds the display text for a reward result screen as plain mutable strings, with both totals
 * defaulting to "0.00".
 */
package com.garrilix.walk.reward.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class RedRewardResultViewModel : BaseViewModel() {
    // 本次领取红包金额文案
    var rewardTitle: String = ""
    // 本次领取
    var rewardAmount: String = ""
    // 累计收益
    var totalAmount: String = "0.00"
    // 今日已领取
    var todayAmount: String = "0.00"
}
