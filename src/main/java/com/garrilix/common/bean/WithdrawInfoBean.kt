package com.garrilix.common.bean

/**
 * The withdraw screen's state: the balance in yuan, which accounts are bound, the captcha owed and
 * whether the phone check is owed.
 */
data class WithdrawInfoBean(
    var balance: String = "0.00",
    var aliBound: Boolean = false,
    var wxBound: Boolean = false,
    var captchaId: String? = null,
    var isVerifyPhone: Boolean = false,
)
