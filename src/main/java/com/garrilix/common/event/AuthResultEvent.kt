package com.garrilix.common.event

/** An Alipay authorisation that succeeded: the Alipay user, open id and auth code. */
class AuthResultEvent {
    /**
     * These fields are null until set, and bindAlipay sends a null one as an empty field.
     */
    var userId: String? = null
    var alipayOpenId: String? = null
    var authCode: String? = null
}
