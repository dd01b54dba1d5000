/*
 * Holds a failed request's server-error flag, error code and message.
 */
package com.quateto.mvvm.model

data class RequestFailModel(
    var serverError: Boolean=false,
    var errCode:Int=0,
    var errMsg:String=""
)
