package unnamed

import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.StepWithdrawBean

/** What the home screen's host does for the step home (HomeStepPresenter). */
interface HomeCallback {
    fun onStepWithdrawRequest(bean: StepWithdrawBean)
    fun onGoldReward(gold: Int, isSign: Boolean)
    fun onToolImageClick()
    fun updateGoldText(gold: String)
    fun onSignTaskClick()
    fun onFloatingWidgetClick()
    fun onWithdraw()
    fun onHeaderTask(bean: MainHeaderTaskBean)
    fun notifyHomeHidden()
}
