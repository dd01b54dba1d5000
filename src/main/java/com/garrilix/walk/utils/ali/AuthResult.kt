package com.garrilix.walk.utils.ali

/**
 * The map AuthTask.authV2 answers: resultStatus, memo and result, where result is a query string
 * ("k=v&k=v", values possibly quoted) with result_code, user_id, alipay_open_id and auth_code.
 * removeBrackets drops the quotes around values.
 */
class AuthResult(rawResult: Map<String, String>?, removeBrackets: Boolean) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    val memo: String? = rawResult?.get("memo")
    val result: String? = rawResult?.get("result")
    /**
     * A null result gives no fields. Pieces without "=" are dropped, a value keeps any later "=",
     * and a repeated key keeps its last value.
     */
    private val fields: Map<String, String> = result.orEmpty().split("&").filter { it.contains("=") }.associate {
        val value = it.substringAfter("=")
        // Quotes are removed only when they are at both ends of the value.
        it.substringBefore("=") to if (removeBrackets) value.removeSurrounding("\"") else value
    }
    val resultCode: String? = fields["result_code"]
    val userId: String? = fields["user_id"]
    val alipayOpenId: String? = fields["alipay_open_id"]
    val authCode: String? = fields["auth_code"]

    override fun toString() = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
