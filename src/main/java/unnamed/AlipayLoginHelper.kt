package unnamed

import android.app.Activity

/**
 * Alipay login: when the config asks for Alipay sign-in (is_show_zfb_sign_in), it starts at once,
 * authorising Alipay and binding the account (TargetWithdrawPresenter; with no one signed in, the
 * server signs in with it and answers its session), and answers [callback].
 */
class AlipayLoginHelper(activity: Activity, private val callback: AlipayCallback) {
    init {
        // With Alipay sign-in off, nothing starts and the callback is never called. Callers must
        // not wait on it.
        if (AppConfig.configBean.isIs_show_zfb_sign_in) {
            TargetWithdrawPresenter(activity, object : AuthorizeCallback {
                override fun onAuthorizeFailed(msg: String?) = callback.onAlipayLoginFailed(msg)

                override fun onAlipayBound() = callback.onAlipayLoginSuccess()
            }).bindAlipay()
        }
    }
}
