/*
 * Response holder with a code, a message and a nested auth_str result.
 */
package com.garrilix.common.bean

data class AlipayAuthBean(
    var code: Int? = 0,
    var msg: String? = "",
    var result: Result? = Result()
){
    data class Result(
        var auth_str: String? = ""
    )
}
