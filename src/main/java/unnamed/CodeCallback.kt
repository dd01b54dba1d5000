package unnamed

/** Alipay bind results of the second withdraw flow (AuthHelper): bound, or the failure's text. */
interface CodeCallback {
    /**
     * Despite the name, code holds the failure's text, and AuthHelper never passes null.
     */
    fun onCodeReceived(code: String?)

    fun onSuccess()
}
