package com.garrilix.common

import com.zzxy.httplibrary.RetrofitClient

/**
 * The backend's address, a setting: the system property app.base_url, else this machine
 * (loopback). Setting it points every later request at the new address.
 */
object AppUrls {
    @JvmStatic
    var BASE_URL: String = System.getProperty("app.base_url") ?: "http://127.0.0.1:8080/"
        set(value) {
            field = value
            RetrofitClient.init(value)
        }
}
