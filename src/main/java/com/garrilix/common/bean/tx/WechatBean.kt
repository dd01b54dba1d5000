package com.garrilix.common.bean.tx

/** A WeChat login or bind result: the user's session and WeChat profile. */
class WechatBean {
    /**
     * Every field may be null when the answer lacks it.
     */
    var uid: String? = null
    var token: String? = null
    var nickname: String? = null
    var headimgurl: String? = null
}
