package unnamed

/** Result of an Alipay login. */
interface AlipayCallback {
    fun onAlipayLoginSuccess()

    /**
     * msg is nullable, so a failure may come without text.
     */
    fun onAlipayLoginFailed(msg: String?)
}
