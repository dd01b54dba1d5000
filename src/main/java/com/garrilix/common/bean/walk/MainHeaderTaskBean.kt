package com.garrilix.common.bean.walk

/** A header task tile: type ("zfblxj" Alipay cash, "bstx" step withdraw), cooldown [times] in seconds, attempts left. */
class MainHeaderTaskBean(
    var type: String? = null,
    var times: Int = 0,
    var name: String? = null,
    var remain_num: Int = 0,
    var task_id: Int = 0,
)
