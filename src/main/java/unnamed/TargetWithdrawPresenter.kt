package unnamed

import android.app.Activity
import com.garrilix.common.bean.AlipayAuthBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.network.NetworkCallbacks
import com.garrilix.walk.utils.ali.AliAuthHelper

/**
 * Alipay authorisation before a withdrawal: the server's auth string, Alipay's AuthTask, then the
 * returned account bound to the user on the server.
 */
class TargetWithdrawPresenter(private val activity: Activity, private val callback: AuthorizeCallback) {
    private val network = NetworkCallbacks()

    /**
     * Three steps, each only after the last succeeds: fetch the auth string, run Alipay's
     * authorisation, bind the result. Any failure ends in onAuthorizeFailed, and Alipay's failure
     * branch passes no message.
     */
    fun bindAlipay() {
        network.alipayAuthInfo(object : NetworkCallbacks.Callback<AlipayAuthBean> {
            override fun onSuccess(data: AlipayAuthBean?, code: Int, msg: String?) {
                AliAuthHelper.authV2(activity, data?.result?.auth_str, { event ->
                    network.bindAlipay(event.authCode, event.userId, event.alipayOpenId, object : NetworkCallbacks.Callback<WechatBean> {
                        override fun onSuccess(data: WechatBean?, code: Int, msg: String?) {
                            // A sign-in (no one signed in) answers the account's session.
                            if (data?.token != null) AppManager.getInstance().keep(data)
                            // Reached after any successful bind, whether or not the answer carried
                            // a token.
                            callback.onAlipayBound()
                        }

                        override fun onFail(serverError: Boolean, code: Int, msg: String?) = callback.onAuthorizeFailed(msg)
                    })
                }, { callback.onAuthorizeFailed(null) })
            }

            override fun onFail(serverError: Boolean, code: Int, msg: String?) = callback.onAuthorizeFailed(msg)
        })
    }
}
