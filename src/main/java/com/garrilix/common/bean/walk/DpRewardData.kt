package com.garrilix.common.bean.walk

/** The floating reward's state: its gold and red-packet amount, videos needed per ring and whether today is done. */
class DpRewardData(
    var gold: String? = null,
    var redAmount: String? = null,
    var redNeedNewsNum: Int = 0,
    var isFinish: Boolean = false,
)
