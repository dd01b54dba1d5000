package com.garrilix.common.bean

/** The extra withdrawals offered for watching videos. */
data class WithdrawExtraVideoInfo(var data: List<EwjlBean?>? = null)

/** One extra withdrawal: videos needed and watched, and what the withdrawal needs. */
data class EwjlBean(
    var needNum: Int? = null,
    var finishNum: Int? = null,
    var remain_num: Int? = null,
    var withdrawId: String? = null,
    var captchaId: String? = null,
    var type: String? = null,
    var verifyMode: String? = null,
    var isVerifyCaptcha: Boolean? = null,
    var isVerifyPhone: Boolean? = null,
    var bind_wx: Boolean? = null,
    var bind_zfb: Boolean? = null,
    var money: Float? = null,
)
