package unnamed

/** Answer of a request: the bean and its code, or an error message. */
interface RequestCallback<T> {
    /**
     * errMsg is never null from DoubleGoldRequest, which substitutes a default text.
     */
    fun onError(errMsg: String, code: Int)
    fun onSuccess(bean: T?, code: Int)
}
