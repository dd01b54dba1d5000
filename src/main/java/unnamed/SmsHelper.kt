package unnamed

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.network.WechatLoginListener

/**
 * WeChat bind of the second withdraw flow: [send] asks WeChat for an auth code under the given
 * position; [handle] takes WeChat's answer for it and binds its account to the signed-in user,
 * answering the account (onWechatLogin) or the failure (onMessage).
 */
class SmsHelper(activity: Activity, private val callback: MessageCallback) : WechatLoginListener {
    private val wechat = WechatLoginHelper(activity, this)

    fun send(code: String) = wechat.login(code)

    fun handle(event: BindWXEvent?) {
        // Events for another position belong to a different WeChat request and are ignored.
        if (event == null || event.position != wechat.position) return
        // A resultCode of 0 binds the code to the signed-in user; any other result reports the
        // failure text.
        if (event.resultCode == 0) wechat.bindWithCode(event.code) else callback.onMessage("微信授权失败")
    }

    override fun onWechatLoginSuccess(wechatBean: WechatBean?) = callback.onWechatLogin(wechatBean)

    /**
     * A null error still reaches the callback, as empty text.
     */
    override fun onWechatLoginError(error: String?) = callback.onMessage(error ?: "")
}
