package unnamed

interface ResultListener<T> {
    fun onSuccess(data: T, code: Int)

    fun onFailure(msg: String, code: Int)
}
