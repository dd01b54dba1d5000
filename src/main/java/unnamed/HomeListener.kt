package unnamed

import com.garrilix.common.bean.GoldBean

/** Reward and gold results on the home screen. */
interface HomeListener {
    fun onSuccess(bean: GoldBean, from: String?) {}
    fun onFail(from: String?) {}
}
