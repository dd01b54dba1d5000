package com.garrilix.common.bean.tx

/** A WeChat login or bind result. */
class WechatBean
