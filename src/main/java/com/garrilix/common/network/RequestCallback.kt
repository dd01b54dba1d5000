package com.garrilix.common.network

/**
 * A request's answer as two functions: the bean on success, the failure (a RequestFailModel from
 * RequestLauncher) on error.
 */
class RequestCallback<T, E>(val onSuccess: (T?) -> Unit, val onError: (E) -> Unit)
