package unnamed

import android.app.Activity
import com.garrilix.common.AppConstants
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.network.NetworkCallbacks
import com.garrilix.common.network.WechatLoginListener
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat login: [login] asks WeChat for an auth code (the answer comes back through
 * WXEntryActivity as a BindWXEvent whose state carries the position); [loginWithCode] exchanges
 * the code with the server for the session, which is kept in AppManager; [bindWithCode] binds
 * the code's WeChat account to the user signed in (a withdrawal's bind).
 */
class WechatLoginHelper(private val activity: Activity, private val listener: WechatLoginListener?) {
    /**
     * The app id is registered once, as soon as the api is created, before any request is sent.
     */
    private val api = WXAPIFactory.createWXAPI(activity, AppConstants.WX_APP_ID, true).also {
        it.registerApp(AppConstants.WX_APP_ID)
    }
    private val network = NetworkCallbacks()

    /** The position of the last login asked for. */
    var position: String? = null
        private set

    fun login(position: String) {
        // Kept even when WeChat is missing or the request is not sent.
        this.position = position
        // A missing WeChat app only warns. The request is still sent, and its result is only
        // logged.
        if (!api.isWXAppInstalled) ToastUtils2.show("微信客户端未安装，请确认")
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // WXEntryActivity takes what follows the 16-character prefix as the position.
        req.state = "wechat_sdk_bind_$position"
        Logger.d("WechatLoginHelper", "sendReq ${api.sendReq(req)}")
    }

    /**
     * The session is kept before the listener hears of the success.
     */
    fun loginWithCode(code: String?) = network.wechatLogin(code, answer(AppManager.getInstance()::keep))

    /** Binds the WeChat account of the code to the signed-in user; the session stays as it is. */
    fun bindWithCode(code: String?) = network.bindWechat(code, answer {})

    /**
     * Both outcomes are dropped once the activity is destroyed: nothing is kept and the listener
     * is not called.
     */
    private fun answer(keep: (WechatBean?) -> Unit) = object : NetworkCallbacks.Callback<WechatBean> {
        override fun onSuccess(data: WechatBean?, code: Int, msg: String?) {
            if (activity.isDestroyed) return
            keep(data)
            listener?.onWechatLoginSuccess(data)
        }

        override fun onFail(serverError: Boolean, code: Int, msg: String?) {
            if (!activity.isDestroyed) listener?.onWechatLoginError(msg)
        }
    }
}
