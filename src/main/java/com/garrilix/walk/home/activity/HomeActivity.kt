package com.garrilix.walk.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.walk.GetTaskListEvent
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.StepWithdrawBean
import com.garrilix.common.bean.walk.StepWithdrawEvent
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.event.AdSlotIds
import com.garrilix.common.event.RewardVideoEvent
import com.garrilix.group.ui.fragment.FeedHomeFragment
import com.garrilix.walk.R
import com.garrilix.walk.dialog.ShowRedPackDialogFragment
import com.garrilix.walk.dialog.ShowYDGoldDialogFragment
import com.garrilix.walk.dialog.StepNumberWithdrawDialog
import com.garrilix.walk.dialog.WithdrawSuccessDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.weldeza.home.health.activity.HwToolMainActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdPresenterManager
import unnamed.HomeCallback
import unnamed.HomeController
import unnamed.HomeStepPresenter
import unnamed.MmkvStore

/**
 * The earn side's home, opened after login and by InnerSplashActivityNew (position 13): hosts the
 * step home screen (HomeStepPresenter) and its server loads (HomeController) and, as the bottom
 * bar's second page, the red-packet group home (FeedHomeFragment).
 */
class HomeActivity : AppCompatActivity(), HomeCallback {
    companion object {
        /** 0 when no home load is running (or the last one failed); else the tab being loaded. */
        @JvmField
        var loadState = 0
    }

    /** The home's view-model requests (RequestLauncher), cancelled when the home goes. */
    class Requests : ViewModel()

    /**
     * Lazy, so the view model is first made on first use, after the activity exists.
     */
    val requests by lazy { ViewModelProvider(this)[Requests::class.java] }
    private val controller = HomeController()
    private val groupHome = FeedHomeFragment()
    lateinit var presenter: HomeStepPresenter
        private set
    /**
     * Registered as a field initializer, so it happens before the activity starts, as the result
     * API requires. Coming back from the launched screen refreshes the presenter as a resume
     * would.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        presenter.onVisible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must exist before the layout is set, because its rootView is added to
        // home_pages below. The controller keeps the presenter so its loads can report back.
        presenter = HomeStepPresenter(this, controller, this, launcher)
        controller.presenter = presenter
        presenter.initView(savedInstanceState)
        setContentView(R.layout.activity_home_main)
        findViewById<ViewGroup>(R.id.home_pages).addView(presenter.rootView)
        findViewById<BottomNavigationView>(R.id.home_navigation).run {
            // A null tint keeps the icons' own colours.
            itemIconTintList = null
            // Returning true lets the tapped item show as selected.
            setOnItemSelectedListener { showGroupHome(it.itemId == R.id.navigation_group_home); true }
        }
        // Events arrive from here until onDestroy, including while the activity is paused.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.onVisible()
        presenter.onResumeView()
        presenter.resumeDelayedTasks()
    }

    /**
     * Shows the group home (added the first time) or the step home; the group home is told whether
     * it is the page on screen.
     */
    @Suppress("DEPRECATION")
    private fun showGroupHome(show: Boolean) {
        presenter.rootView.visibility = if (show) View.GONE else View.VISIBLE
        val tx = supportFragmentManager.beginTransaction()
        // The fragment is added only once; adding it again would throw.
        if (!groupHome.isAdded) tx.add(R.id.home_pages, groupHome)
        if (show) tx.show(groupHome) else tx.hide(groupHome)
        // commitNow applies show or hide before the visibility hint below is set.
        tx.commitNow()
        groupHome.userVisibleHint = show
    }

    override fun onPause() {
        presenter.onPauseView()
        super.onPause()
    }

    override fun onDestroy() {
        // The bus and the requests are stopped before the presenter is torn down, so no late event
        // or answer reaches a destroyed view.
        EventBus.getDefault().unregister(this)
        controller.cancel()
        presenter.onDestroyView()
        super.onDestroy()
    }

    /** The floating red packet's video was watched: the server grants its gold. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardVideo(event: RewardVideoEvent) {
        // Only videos from the floating slot grant the float reward.
        if (event.position == AdSlotIds.HOME_FLOAT) controller.requestFloatReward()
    }

    /** A header reward was granted: the header tiles reload. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetTaskList(event: GetTaskListEvent) = controller.refreshData()

    /** A reward dialog closed: the header (gold, cooldowns) reloads. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHome(event: RefreshHomeEvent) = controller.refreshData()

    /**
     * A step reward (red tile, step gold button, cash tile): without its reward flag the video
     * plays first, after which it comes back flagged; then the server grants it and its dialog shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYunDong(event: YunDongEvent) = when {
        // The video carries the event's position and reward type, and the event comes back with
        // its reward flag set.
        !event.isReward -> AdPresenterManager.showRewardVideoDefault(this, RewardVideoParam().apply {
            type = 21000
            position = event.position
            taskId = event.rewardType
        })
        // The cash tile asks for a red packet under the "zfblxj" key; every other position asks
        // for gold.
        event.position == YunDongEvent.POSITION_RED_ZFB -> controller.requestRedPack("zfblxj", ::showRedPack)
        else -> controller.requestYunDongGold(event.rewardType, event.position) { showGold(it, event.position) }
    }

    /** The luck packet, once its countdown is over. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLuckPacket(event: AdSlotIds) {
        // Only the luck-packet slot is handled, with the event's own type as the packet key.
        if (event.position == AdSlotIds.SQHB_AD_ID) controller.requestRedPack(event.type, ::showRedPack)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStepWithdraw(event: StepWithdrawEvent) = controller.requestStepWithdraw(event.stepNum)

    /** The coins granted; the double button plays a video after which the server doubles them. */
    private fun showGold(gold: GoldBean, position: Int) = ShowYDGoldDialogFragment.getInstance().apply {
        setGoldData(gold, position, "")
        setListener(object : ShowYDGoldDialogFragment.OnActionListener {
            override fun onActionSelected(action: Int) {
                // Only action 2, the double button, does anything here.
                if (action != 2) return
                val param = RewardVideoParam().apply { type = 2000; this.position = position }
                // After the video, the header reloads to show the doubled gold.
                AdPresenterManager.showRewardVideo(this@HomeActivity, param, onSuccess = { controller.refreshData() })
            }
        })
    }.show(supportFragmentManager, "yundong_gold")

    private fun showRedPack(redPack: RedPackageBean) = ShowRedPackDialogFragment.newInstance().apply {
        // Closing the red-packet dialog reloads the header.
        setListener { controller.refreshData() }
    }.showWithRedPack(supportFragmentManager, "red_pack", redPack)

    override fun onFloatingWidgetClick() {
        val param = RewardVideoParam()
        param.type = 5000
        param.position = AdSlotIds.HOME_FLOAT
        AdPresenterManager.showRewardVideoDefault(this, param)
    }

    override fun onWithdraw() {
        // Position 10 makes InnerSplashActivityNew open the cash-out screen.
        startActivity(Intent(this, InnerSplashActivityNew::class.java).putExtra(InnerSplashActivityNew.EXTRA_POSITION, 10))
    }

    override fun updateGoldText(gold: String) {
        // The gold is stored before the event is posted, so subscribers read the new value.
        MmkvStore.putString("KEY_USER_GOLD", gold)
        EventBus.getDefault().post(GoldUpdateEvent())
    }

    /**
     * Neither argument is used: any reward just reloads the header.
     */
    override fun onGoldReward(gold: Int, isSign: Boolean) {
        controller.refreshData()
    }

    override fun onSignTaskClick() = controller.switchTab(2)

    /** Today's steps against the target; once reached, the withdrawal is paid and shown. */
    override fun onStepWithdrawRequest(bean: StepWithdrawBean) {
        // Declared before it is assigned so the lambda can dismiss it. It is set by the time the
        // dialog can be tapped.
        var popup: BasePopupView? = null
        popup = XPopup.Builder(this).asCustom(StepNumberWithdrawDialog(this, bean) {
            controller.stepWithdraw {
                // The step dialog stays up until the withdrawal call succeeds.
                popup?.dismiss()
                // The success dialog's callback is ignored.
                WithdrawSuccessDialog.show(this, it.money, 4, 1) { }
            }
        }).also { it.show() }
    }

    /** The tool image opens the tool side's screens (sleep, steps, mine). */
    override fun onToolImageClick() = startActivity(Intent(this, HwToolMainActivity::class.java))

    /** The cash tile plays its video for its cash. */
    override fun onHeaderTask(bean: MainHeaderTaskBean) =
        EventBus.getDefault().post(YunDongEvent(bean.task_id.toString(), false, YunDongEvent.POSITION_RED_ZFB))

    override fun notifyHomeHidden() {}
}
