package unnamed

import com.garrilix.common.bean.tx.WechatBean

/** WeChat bind results of a withdrawal (VerifyHelper). */
interface WxBindListener {
    fun onWxBindSuccess(event: WechatBean?)

    fun onWxBindFail(msg: String?)
}
