package com.garrilix.common.network

import java.security.MessageDigest
import java.util.TreeMap

/**
 * Form fields of a request: the given ones plus the send time, signed with the MD5 of all of
 * them sorted by key ("k=v" joined by "&"), which the backend checks.
 */
open class BasePostParams {
    companion object {
        @JvmStatic
        fun makePostData(params: Map<String, String>): Map<String, String> {
            // The TreeMap sorts keys, and a caller's own timestamp or sign entries are
            // overwritten.
            val data = TreeMap(params)
            data["timestamp"] = (System.currentTimeMillis() / 1000).toString()
            data["sign"] = sign(data)
            return data
        }

        @JvmStatic
        fun sign(params: Map<String, String>): String {
            // For example, uid=7 and step=100 at time 1000 signs "step=100&timestamp=1000&uid=7";
            // any sign entry is left out.
            val text = TreeMap(params).filterKeys { it != "sign" }.entries.joinToString("&") { "${it.key}=${it.value}" }
            return MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
        }
    }
}
