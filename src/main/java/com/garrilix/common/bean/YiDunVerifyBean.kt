package com.garrilix.common.bean

/** Answer to a captcha check (isResult) or to a failed-check report (attempts used up, and why). */
data class YiDunVerifyBean(
    var isResult: Boolean = false,
    var isCaptchaVerifyOut: Boolean = false,
    var captchaVerifyOutText: String? = null,
)
