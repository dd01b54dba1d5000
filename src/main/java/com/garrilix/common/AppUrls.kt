package com.garrilix.common

import com.zzxy.httplibrary.RetrofitClient

/**
 * The backend's address, a setting: the system property app.base_url, else this machine
 * (loopback). Setting it points every later request at the new address.
 */
object AppUrls {
    /**
     * The initial value bypasses the setter, so RetrofitClient is set up from here only on a later
     * assignment.
     */
    @JvmStatic
    var BASE_URL: String = System.getProperty("app.base_url") ?: "http://127.0.0.1:8080/"
        set(value) {
            field = value
            RetrofitClient.init(value)
        }

    /** The built-in agreement and privacy pages, served by the backend as h5 pages. */
    val USER_AGREEMENT_URL get() = BASE_URL + "h5/user_agreement"
    val USER_AGREEMENT_URL_NEW get() = BASE_URL + "h5/user_agreement_new"
    val USER_AGREEMENT_URL_DEFAULT get() = BASE_URL + "h5/user_agreement_default"
    val PRIVACY_POLICY_URL get() = BASE_URL + "h5/privacy_policy"
    val PRIVACY_POLICY_URL_NEW get() = BASE_URL + "h5/privacy_policy_new"
    val PRIVACY_POLICY_URL_DEFAULT get() = BASE_URL + "h5/privacy_policy_default"
}
