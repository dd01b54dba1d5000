package com.garrilix.common.network

import com.garrilix.common.bean.tx.WechatBean

/** Result of a WeChat login. */
interface WechatLoginListener {
    /**
     * Both methods have empty defaults, so an implementer overrides only what it needs.
     */
    fun onWechatLoginSuccess(wechatBean: WechatBean?) {}

    fun onWechatLoginError(error: String?) {}
}
