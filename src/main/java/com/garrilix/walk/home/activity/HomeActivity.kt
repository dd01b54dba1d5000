package com.garrilix.walk.home.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.walk.GetTaskListEvent
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.StepWithdrawBean
import com.garrilix.common.event.AdSlotIds
import com.garrilix.common.event.RewardVideoEvent
import com.garrilix.group.ui.fragment.FeedHomeFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdPresenterManager
import unnamed.HomeCallback
import unnamed.HomeController
import unnamed.HomeStepPresenter
import unnamed.Logger
import unnamed.MmkvStore

/**
 * The earn side's home, opened after login and by InnerSplashActivityNew (position 13): hosts the
 * step home screen (HomeStepPresenter) and its server loads (HomeController).
 */
class HomeActivity : AppCompatActivity(), HomeCallback {
    companion object {
        /** 0 when no home load is running (or the last one failed); else the tab being loaded. */
        @JvmField
        var loadState = 0
    }

    private val controller = HomeController()
    lateinit var presenter: HomeStepPresenter
        private set
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        presenter.onVisible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = HomeStepPresenter(this, controller, this, launcher)
        controller.presenter = presenter
        presenter.initView(savedInstanceState)
        setContentView(presenter.rootView)
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.onVisible()
        presenter.onResumeView()
        presenter.resumeDelayedTasks()
    }

    override fun onPause() {
        presenter.onPauseView()
        super.onPause()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        controller.cancel()
        presenter.onDestroyView()
        super.onDestroy()
    }

    /** The floating red packet's video was watched: the server grants its gold. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardVideo(event: RewardVideoEvent) {
        if (event.position == AdSlotIds.HOME_FLOAT) controller.requestFloatReward()
    }

    /** A header reward was granted: the header tiles reload. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetTaskList(event: GetTaskListEvent) = controller.refreshData()

    override fun onFloatingWidgetClick() {
        val param = RewardVideoParam()
        param.type = 5000
        param.position = AdSlotIds.HOME_FLOAT
        AdPresenterManager.showRewardVideoDefault(this, param)
    }

    override fun onWithdraw() {
        startActivity(Intent(this, InnerSplashActivityNew::class.java).putExtra(InnerSplashActivityNew.EXTRA_POSITION, 10))
    }

    override fun updateGoldText(gold: String) {
        MmkvStore.putString("KEY_USER_GOLD", gold)
        EventBus.getDefault().post(GoldUpdateEvent())
    }

    override fun onGoldReward(gold: Int, isSign: Boolean) {
        controller.refreshData()
    }

    override fun onSignTaskClick() = controller.switchTab(2)

    override fun onStepWithdrawRequest(bean: StepWithdrawBean) = Logger.d("HomeActivity", "step withdraw ${bean.step}")

    override fun onToolImageClick() = Logger.d("HomeActivity", "tool image")

    /** A red-packet ("hb") tile opens the red-packet group home. */
    override fun onHeaderTask(bean: MainHeaderTaskBean) = if (bean.type == "hb") BaseReplaceFragmentActivity.start(FeedHomeFragment(), this)
        else Logger.d("HomeActivity", "header task ${bean.task_id}")

    override fun notifyHomeHidden() {}
}
