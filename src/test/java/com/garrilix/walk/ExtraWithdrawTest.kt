package com.garrilix.walk

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.reward.RedRewardResultBean
import com.garrilix.common.bean.reward.UserRedBean
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.dialog.TargetWithdrawDialog
import com.garrilix.walk.dialog.WithdrawExtraDialogFragment
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import com.garrilix.walk.reward.fragment.RedRewardResultFragment
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import unnamed.AppConfig

@RunWith(RobolectricTestRunner::class)
class ExtraWithdrawTest {
    private lateinit var server: BackendServer
    private val user get() = server.user("extra-1")

    @Before
    fun start() {
        server = startBackend("extra-1")
    }

    @After
    fun stop() {
        server.stop()
        // Restores the default config for the next test.
        AppConfig.setConfigBean(AppConfigBean())
    }

    @Test
    fun lastVideoWatchedThenTheExtraWithdrawalReachesTheServer() {
        // Two of three videos are watched, so the action first offers the last video.
        user.extraWatched = 2
        user.balanceFen = 100
        user.alipayUserId = "2088"
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = WithdrawExtraDialogFragment.getInstance()
        dialog.showDialog(activity.supportFragmentManager)
        val action = { dialog.requireView().findViewById<TextView>(R.id.actionTv) }
        runUntil { dialog.view != null && action().text == "去完成" }
        // Watching the last video makes three, and the action switches to withdrawing.
        dialog.requireView().findViewById<View>(R.id.actionBtn).performClick()
        runUntil { action().text == "去" }
        assertEquals(3, user.extraWatched)
        assertEquals(3, dialog.requireView().findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)
        dialog.requireView().findViewById<View>(R.id.actionBtn).performClick()
        runUntil { !dialog.isAdded }
        // Withdrawing 0.30 leaves 100 - 30 = 70 fen, and the result dialog shows it as +0.3.
        assertEquals(70, user.balanceFen)
        assertEquals("2", user.withdrawals.single()["pay_type"])
        assertEquals("+0.3", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.moneyTv).text.toString())
    }

    @Test
    fun redRewardPageShowsTheTakeAndItsFinishOpensTheWithdrawRoute() {
        // Today's 0.30, a total of 1.50 and one other user's row of 0.20.
        val bean = RedRewardResultBean("0.30", "1.50", "小明", null, listOf(UserRedBean("小红", null, "0.20")))
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val args = Bundle().apply {
            putString("reward_take_red_result", Gson().toJson(bean))
            // With this from-type, the finish button opens the inner splash at position 10.
            putInt("from_type_reward_result", 2)
        }
        BaseReplaceFragmentActivity.start(RedRewardResultFragment(), home, args)
        val page = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java,
            shadowOf(home).nextStartedActivity).setup().get()
        val list = { page.findViewById<RecyclerView>(R.id.rvUserList) }
        runUntil { list()?.childCount == 1 }
        assertEquals("0.30", page.findViewById<TextView>(R.id.tvTodayAmount).text.toString())
        assertEquals("1.50", page.findViewById<TextView>(R.id.tvTotalAmount).text.toString())
        assertEquals("0.20", list().getChildAt(0).findViewById<TextView>(R.id.tvMoney).text.toString())
        page.findViewById<View>(R.id.tvFinish).performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(InnerSplashActivityNew::class.java.name, next.component!!.className)
        assertEquals(10, next.getIntExtra(InnerSplashActivityNew.EXTRA_POSITION, -1))
        assertTrue(page.isFinishing)
    }

    @Test
    fun targetWithdrawPaysOnceAndALaterDialogDoesNotReuseTheResult() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val paid = mutableListOf<String>()
        TargetWithdrawDialog.show(activity, { paid += it }, {})
        // A click before the listener is set would do nothing.
        runUntil { activity.findViewById<View>(R.id.btnWithdraw)?.hasOnClickListeners() == true }
        Thread.sleep(1001) // ClickThrottle takes one dialog click a second, by the wall clock
        activity.findViewById<View>(R.id.btnWithdraw).performClick()
        runUntil { paid.isNotEmpty() }
        assertEquals(listOf("1.00"), paid)
        // After paying, the dialog is gone.
        assertNull(activity.findViewById(R.id.btnWithdraw))
        // A fresh dialog must not reuse the earlier success. Its pay fails with a toast, pays
        // nothing more, and stays open.
        TargetWithdrawDialog.show(activity, { paid += it }, {})
        runUntil { activity.findViewById<View>(R.id.btnWithdraw)?.hasOnClickListeners() == true }
        Thread.sleep(1001)
        activity.findViewById<View>(R.id.btnWithdraw).performClick()
        runUntil { ShadowToast.getTextOfLatestToast()?.contains("失败") == true }
        assertEquals(1, paid.size)
        assertNotNull(activity.findViewById(R.id.btnWithdraw))
    }
}
