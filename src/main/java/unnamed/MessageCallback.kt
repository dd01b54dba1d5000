package unnamed

import com.garrilix.common.bean.tx.WechatBean

/** WeChat bind results of the second withdraw flow (SmsHelper): the account, or the failure's text. */
interface MessageCallback {
    /**
     * Failures arrive here as text, and it may be empty.
     */
    fun onMessage(message: String?)

    fun onWechatLogin(bean: WechatBean?)
}
