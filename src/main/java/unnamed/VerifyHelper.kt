package unnamed

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.network.WechatLoginListener

/**
 * WeChat bind before a withdrawal: asks WeChat for an auth code; [handle] takes WeChat's answer
 * (the BindWXEvent of this position) and binds its account to the signed-in user on the server.
 */
class VerifyHelper(activity: Activity, private val listener: WxBindListener) : WechatLoginListener {
    private val wechat = WechatLoginHelper(activity, this)

    fun start() = wechat.login(POSITION)

    fun handle(event: BindWXEvent?) {
        // A null event, or an answer for another position, is ignored here.
        if (event == null || event.position != POSITION) return
        // Any resultCode other than 0 fails the bind with no message, and no server call is made.
        if (event.resultCode == 0) wechat.bindWithCode(event.code) else listener.onWxBindFail(null)
    }

    override fun onWechatLoginSuccess(wechatBean: WechatBean?) = listener.onWxBindSuccess(wechatBean)

    override fun onWechatLoginError(error: String?) = listener.onWxBindFail(error)

    private companion object {
        const val POSITION = "withdraw"
    }
}
