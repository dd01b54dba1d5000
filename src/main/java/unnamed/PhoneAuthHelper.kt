package unnamed

import android.app.Activity

/**
 * Alipay bind before a withdrawal: authorises Alipay and binds the account on the server, then
 * asks the flow to retry. [authState] is 1 while it runs, 0 otherwise.
 */
class PhoneAuthHelper(private val activity: Activity, private val listener: VerifyListener) {
    var authState = 0
        private set

    fun start(tag: String) {
        Logger.d("PhoneAuthHelper", "start $tag")
        // Set to 1 before the bind starts so callers see it while it runs. Both outcomes reset it
        // to 0.
        authState = 1
        TargetWithdrawPresenter(activity, object : AuthorizeCallback {
            override fun onAuthorizeFailed(msg: String?) {
                authState = 0
                listener.onBindFail(msg)
            }

            override fun onAlipayBound() {
                authState = 0
                listener.onVerifyRetry()
            }
        }).bindAlipay()
    }
}
