package com.garrilix.common.network

/** A loaded resource: its state and, once loaded, its data. */
data class NetworkResult<T>(val status: Status, val data: T?)

/**
 * data is nullable in every state, so check it even on SUCCESS.
 */
enum class Status { LOADING, SUCCESS, ERROR }
