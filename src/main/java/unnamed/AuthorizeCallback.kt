package unnamed

/** Result of authorising Alipay and binding it to the user. */
interface AuthorizeCallback {
    /**
     * msg is nullable. AuthHelper turns null into empty text; AlipayLoginHelper passes it on as it
     * is.
     */
    fun onAuthorizeFailed(msg: String?)

    fun onAlipayBound()
}
