package unnamed

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.network.WechatLoginListener

/** The login screen's WeChat login, through WechatLoginHelper, answering to a WechatCallback. */
class LoginPresenter(activity: Activity, callback: WechatCallback) {
    /**
     * Each helper result is forwarded to the callback unchanged, nulls included.
     */
    private val helper = WechatLoginHelper(activity, object : WechatLoginListener {
        override fun onWechatLoginSuccess(wechatBean: WechatBean?) = callback.onSuccess(wechatBean)

        override fun onWechatLoginError(error: String?) = callback.onFailure(error)
    })

    fun requestWechatLogin(position: String) = helper.login(position)

    fun requestWechatToken(code: String?) = helper.loginWithCode(code)
}
