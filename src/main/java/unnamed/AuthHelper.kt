package unnamed

import android.app.Activity

/**
 * Alipay bind of the second withdraw flow: authorises Alipay and binds the account on the server
 * (TargetWithdrawPresenter), answering onSuccess, or the failure's text through onCodeReceived.
 */
class AuthHelper(private val activity: Activity, private val callback: CodeCallback) {
    fun start() = TargetWithdrawPresenter(activity, object : AuthorizeCallback {
        // Never passes null: a failure without text arrives as an empty string.
        override fun onAuthorizeFailed(msg: String?) = callback.onCodeReceived(msg ?: "")

        override fun onAlipayBound() = callback.onSuccess()
    }).bindAlipay()
}
