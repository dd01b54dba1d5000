package com.garrilix.group.network

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.garrilix.common.network.NetworkCallbacks
import com.zzxy.httplibrary.QdResponse
import com.zzxy.httplibrary.RetrofitClient
import java.io.Closeable
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/** The red-packet groups' paths (Group/...), each a signed form POST like the rest of the backend. */
interface GroupApi {
    @FormUrlEncoded
    @POST("Group/{path}")
    fun post(@Path("path") path: String, @Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<JsonElement>>
}

/**
 * Sends one group request and hands its data, read as [type], to [onOk] on the main thread;
 * a failed request gives [onFail] with the server's message.
 */
class GroupRequests : NetworkCallbacks(), Closeable {
    /**
     * NetworkCallbacks.cancel runs on close. The view models register this with addCloseable, so
     * it runs when they are cleared.
     */
    override fun close() = cancel()

    private val gson = Gson()

    /**
     * pairs alternate key and value, e.g. "group_type", "1". A value may be null.
     */
    fun <T> post(path: String, type: Class<T>, vararg pairs: String?, onFail: (String?) -> Unit = {}, onOk: (T?) -> Unit) {
        val call = RetrofitClient.getInstance().create(GroupApi::class.java).post(path, header(), params(*pairs))
        enqueue(call, object : Callback<JsonElement> {
            // A success with null data reaches onOk as null, so every caller must handle a null
            // answer.
            override fun onSuccess(data: JsonElement?, code: Int, msg: String?) = onOk(data?.let { gson.fromJson(it, type) })

            // serverError and code are dropped; only the message reaches the caller.
            override fun onFail(serverError: Boolean, code: Int, msg: String?) = onFail(msg)
        })
    }
}
