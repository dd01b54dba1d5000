package unnamed

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeSignTask

/** Reward and gold results on the home screen. */
interface HomeListener {
    /**
     * Every method is a no-op by default, so implementers override only the results they use.
     */
    fun onSuccess(bean: GoldBean, from: String?) {}
    fun onFail(from: String?) {}
    fun onGoldReceived(goldBean: GoldBean?, source: String?) {}
    fun onSignTask(signTask: HomeSignTask?) {}
    fun onError(errorMessage: String?) {}
    fun onRewardSuccess(goldBean: GoldBean?, msg: String?) {}
    fun onErrorMessage(errMsg: String?) {}
}
