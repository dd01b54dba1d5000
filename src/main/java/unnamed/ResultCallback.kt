package unnamed

/** Server answers of the second withdraw flow (WithdrawManager): a result with its status, or a refusal. */
interface ResultCallback<T> {
    fun onResult(result: T?, status: Int)

    fun onError2(msg: String?, code: Int)
}
