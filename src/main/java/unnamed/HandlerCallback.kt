package unnamed

import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.MainHeaderTaskBean

/** Clicks on the home header card (MainFlowTopItemViewBinder). */
interface HandlerCallback {
    fun onWithdrawClick()
    fun onHeaderTaskClick(bean: MainHeaderTaskBean)
    /**
     * Unless overridden, a cash click is handled exactly like any other header task.
     */
    fun onCashClick(bean: MainHeaderTaskBean) = onHeaderTaskClick(bean)
    fun onSignClick(task: HomeSignTask?) {}
    fun onHelpClick() {}
}
