package com.common.withdraw.tixian

/**
 * One withdrawal as the flow carries it: what to withdraw (txId, amount, type, payType 1 WeChat /
 * 2 Alipay), the server's status (1 = may withdraw at once), which accounts are bound, the captcha
 * still owed (captchaId, captchaMode), and the tips of the answer.
 */
class WithdrawParams(
    var txId: String?,
    var amount: String,
    var status: Int,
    var type: String?,
    payType: Int,
) {
    /**
     * Changed only through setPayType or txType.
     */
    var payType = payType
        private set
    var captchaId: String? = null
    var captchaMode: String? = null
    var wechatBound = false
    var aliBound = false
    /**
     * Read through needVerify or the isVerifyCaptcha alias.
     */
    private var captchaPending = false
    private var verifyNeeded = false
    var bindNeeded = false
    var needConfirm = false
    /** The user's balance, in yuan. */
    var userMoney: String? = null
    var verifying = false
        private set
    var payTypeDialogPending = false
        private set
    var withdrawTips = ""
        private set
    var withdrawTips2 = ""
        private set

    // The extra withdrawal's names for the same fields (WithdrawExtraDialogFragment).
    constructor() : this(null, "", 0, null, 2)
    /**
     * Delegated properties read and write the same backing fields, so both names always agree.
     */
    var withdrawId: String? by ::txId
    var verifyMode: String? by ::captchaMode
    var bind_wx: Boolean by ::wechatBound
    var bind_zfb: Boolean by ::aliBound
    var isVerifyCaptcha: Boolean by ::captchaPending
    var isVerifyPhone: Boolean by ::verifyNeeded
    /**
     * Text that isn't a number reads as 0; setting writes Float text, so 2f becomes "2.0" and 1.5f
     * becomes "1.5".
     */
    var money: Float
        get() = amount.toFloatOrNull() ?: 0f
        set(value) { amount = value.toString() }
    var txType: Int
        get() = payType
        set(value) = setPayType(value)
    /** The next target the answer names, shown under a finished withdrawal. */
    val targetText: String get() = withdrawTips2

    fun isWechatBound() = wechatBound

    fun isAliBound() = aliBound

    fun needBind() = bindNeeded

    /** A captcha or a phone check is still owed. */
    fun needVerify() = captchaPending || verifyNeeded

    fun isNeedConfirm() = needConfirm

    fun markWechatBound(bound: Boolean) {
        wechatBound = bound
    }

    /** Set when the Alipay bind is done and the flow retries. */
    fun markAliBound(bound: Boolean) {
        aliBound = bound
    }

    fun setPayType(payType: Int) {
        this.payType = payType
    }

    fun setCaptchaPending(pending: Boolean) {
        captchaPending = pending
    }

    fun setVerifyNeeded(needed: Boolean) {
        verifyNeeded = needed
    }

    fun setWithdrawTips(tips: String) {
        withdrawTips = tips
    }

    fun setWithdrawTips2(tips: String) {
        withdrawTips2 = tips
    }

    fun setVerifying(verifying: Boolean) {
        this.verifying = verifying
    }

    fun setNeedBind(needed: Boolean) {
        bindNeeded = needed
    }

    fun setPayTypeDialogPending(pending: Boolean) {
        payTypeDialogPending = pending
    }
}
