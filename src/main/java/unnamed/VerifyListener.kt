package unnamed

/** Phone check / Alipay bind results of a withdrawal (PhoneAuthHelper). */
interface VerifyListener {
    fun onVerifyRetry()

    fun onBindFail(msg: String?)
}
