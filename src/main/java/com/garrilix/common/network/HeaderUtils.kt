package com.garrilix.common.network

import android.util.Base64
import com.garrilix.common.app.AppState
import com.google.gson.Gson
import unnamed.AppInfoUtil
import unnamed.AppManager

/**
 * The HEADER value sent with each request: JSON of the app, its version and the user's uid;
 * withToken adds the session token, encode sends it Base64-encoded.
 */
object HeaderUtils {
    @JvmStatic
    fun makeHeader(withToken: Boolean, encode: Boolean): String {
        // A linked map keeps the key order app, version, uid, token, so the JSON field order is
        // fixed.
        val header = linkedMapOf<String, Any>(
            "app" to AppState.application.packageName,
            "version" to AppInfoUtil.getVersionCode(),
            "uid" to AppManager.getInstance().readUid(),
        )
        if (withToken) header["token"] = AppManager.getInstance().token
        val json = Gson().toJson(header)
        // NO_WRAP adds no line breaks, which a header value cannot hold.
        return if (encode) Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP) else json
    }
}
