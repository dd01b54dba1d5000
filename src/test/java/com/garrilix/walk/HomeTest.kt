package com.garrilix.walk

import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.DeadObjectException
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.step.lib.TodayStepService
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.dialog.ShowYDGoldDialogFragment
import com.garrilix.walk.home.activity.AtmWithDrawActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import com.garrilix.walk.widget.PullRefreshLayout
import com.weldeza.home.health.activity.HwToolMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import unnamed.AppConfig
import unnamed.MmkvStore

/**
 * Drives HomeActivity against the loopback backend, signed in as home-1, whose coins start at 1234
 * in every test.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var server: BackendServer
    private var home: ActivityController<HomeActivity>? = null
    /**
     * A getter, not a stored value, so every read goes to the server started for the current test.
     */
    private val user get() = server.user("home-1")

    @Before
    fun start() {
        server = startBackend("home-1")
        // The expected header and balances build on this: 1234 + 60 = 1294 after the red tile,
        // 1234 + 50 = 1284 after the floating packet.
        user.coins = 1234
    }

    @After
    fun stop() {
        // Null when a test failed before home was built; the activity is torn down before its
        // server goes away.
        home?.pause()?.stop()?.destroy()
        server.stop()
        // The config bean is global and some tests replace it, so it is reset here to keep it from
        // reaching the next test.
        AppConfig.setConfigBean(AppConfigBean())
    }

    /** Opens home with the step service running and bound, as the app binds it, and waits for the header. */
    private fun openHome(): HomeActivity {
        // Registered before setup, so the bind the activity makes while starting finds this
        // service.
        bindStepService()
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = home!!.get()
        runUntil { activity.findViewById<View>(R.id.userGoldTv) != null }
        return activity
    }

    private fun HomeActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The list's row at [position], scrolled into view. */
    private fun HomeActivity.row(position: Int): TextView {
        val list = findViewById<RecyclerView>(R.id.recycler_view)
        // Rows are laid out on later looper passes, so the holder is polled for after scrolling.
        list.scrollToPosition(position)
        runUntil { list.findViewHolderForAdapterPosition(position) != null }
        // Every row asked for here must be a TextView, or the cast fails.
        return list.findViewHolderForAdapterPosition(position)!!.itemView as TextView
    }

    @Test
    fun homeShowsServerGoldAndLiveStepsFromTheStepService() {
        val activity = openHome()
        assertEquals("1234", activity.text(R.id.userGoldTv))
        // Only the leading digit is checked, so any suffix on the text is ignored.
        assertTrue(activity.text(R.id.stepCountTv).startsWith("0"))
        walk(8)
        runUntil { activity.text(R.id.stepCountTv).startsWith("8") }
        // The walked steps must also reach the server, not just the screen.
        runUntil { user.steps == 8 }
        assertEquals("新人提现 0/3", activity.row(2).text.toString())
    }

    @Test
    fun dailyTaskVideoIsCountedOnTheServerAndInItsRow() {
        val activity = openHome()
        activity.row(2).performClick()
        runUntil { activity.row(2).text.toString() == "新人提现 1/3" }
        assertEquals(1, user.extraWatched)
    }

    @Test
    fun redTileVideoGrantsCoinsInItsDialogThenTheTileCoolsDown() {
        val activity = openHome()
        Thread.sleep(1100) // ClickThrottle takes one dialog click a second, by the wall clock
        activity.findViewById<View>(R.id.task_lay_left_bottom).performClick()
        val dialog = { activity.supportFragmentManager.fragments.filterIsInstance<ShowYDGoldDialogFragment>().firstOrNull() }
        runUntil { dialog()?.view != null }
        assertEquals("+60", dialog()!!.requireView().findViewById<TextView>(R.id.goldTv).text.toString())
        assertEquals(1294, user.coins)
        dialog()!!.requireView().findViewById<View>(R.id.closeIv).performClick()
        // After closing, the tile shows a countdown under two minutes, 00:00:ss or 00:01:ss.
        runUntil { activity.text(R.id.task_name_left_bottom).matches(Regex("00:0[01]:\\d\\d")) }
    }

    @Test
    fun stepWithdrawTileShowsTheStepsAgainstTheTargetAndPaysOnceReached() {
        // Set before home opens, so its first load already sees 3500 steps.
        user.steps = 3500
        val activity = openHome()
        // The same one-second click throttle as above.
        Thread.sleep(1100)
        activity.findViewById<View>(R.id.task_lay_right_bottom).performClick()
        runUntil { activity.findViewById<TextView>(R.id.tvStep) != null }
        assertEquals("3500", activity.text(R.id.tvStep))
        activity.findViewById<View>(R.id.tvWithdraw).performClick()
        runUntil { activity.findViewById<TextView>(R.id.tvAmount) != null }
        assertEquals(listOf(mapOf("amount" to "0.30", "pay_type" to "1", "type" to "step")), user.withdrawals)
        // The step dialog is gone once the payout page shows.
        assertNull(activity.findViewById(R.id.tvStep))
    }

    @Test
    fun newUsersHomeOpensTheSignInRewardThenItsResultPage() {
        AppConfig.setConfigBean(AppConfigBean(userData = AppConfigBean.UserData(nuser_red_time = 1)))
        val activity = openHome()
        runUntil { activity.findViewById<View>(R.id.btnSign) != null }
        runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // 30 fen is the 0.30 that the result page is expected to show.
        assertEquals(30, user.balanceFen)
        // Robolectric only records started activities, so the result page is built from the
        // recorded intent.
        val page = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        runUntil { page.findViewById<TextView>(R.id.tvTodayAmount)?.text.toString() == "0.30" }
    }

    @Test
    fun cashTileInCooldownCountsDownAndRefusesTaps() {
        // Ready in 9 s, in epoch seconds; the first reading may be anywhere from 2 to 9 s, which
        // leaves up to 7 s for setup.
        user.readyAt["zfblxj"] = System.currentTimeMillis() / 1000 + 9
        val activity = openHome()
        val first = activity.text(R.id.task_name_left_top)
        assertTrue(first, first.matches(Regex("00:00:0[2-9]")))
        // Comparing the strings works because the countdown is zero-padded to a fixed width.
        runUntil { activity.text(R.id.task_name_left_top) < first }
        activity.findViewById<View>(R.id.task_lay_left_top).performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("冷却中，请稍后再来!"))
    }

    @Test
    fun headerWithdrawOpensTheWithdrawRoute() {
        val activity = openHome()
        // The same one-second click throttle as above.
        Thread.sleep(1100)
        activity.findViewById<View>(R.id.withdrawTv).performClick()
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(InnerSplashActivityNew::class.java.name, intent.component!!.className)
        // Position 10 is the route that the splash then sends on to AtmWithDrawActivity.
        assertEquals(10, intent.getIntExtra(InnerSplashActivityNew.EXTRA_POSITION, -1))
        val splash = Robolectric.buildActivity(InnerSplashActivityNew::class.java, intent).setup().get()
        assertEquals(AtmWithDrawActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun toolImageRowOpensTheToolSide() {
        val activity = openHome()
        val row = activity.row(activity.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount - 1)
        assertEquals("计步睡眠", row.text.toString())
        row.performClick()
        assertEquals(HwToolMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun floatingRedPacketRewardReachesTheBalance() {
        val activity = openHome()
        val widget = activity.findViewById<View>(R.id.floatingWidget)
        runUntil { widget.visibility == View.VISIBLE }
        widget.performClick()
        runUntil { activity.text(R.id.userGoldTv) == "1284" }
        assertEquals(1284, user.coins)
    }

    @Test
    fun pullToRefreshReloadsTheHeader() {
        val activity = openHome()
        // Changed on the server after home has loaded, so only a refresh can bring 2000 to the
        // header.
        user.coins = 2000
        val layout = activity.findViewById<PullRefreshLayout>(R.id.pull_refresh_layout)
        val t = SystemClock.uptimeMillis()
        // A down, two moves and an up, all at one timestamp, pulling 590 px in total.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f,
            MotionEvent.ACTION_MOVE to 600f, MotionEvent.ACTION_UP to 600f)) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
        }
        // Checked before the looper runs, so the refresh must start within the touch handling
        // itself.
        assertTrue(layout.isRefreshing)
        runUntil { activity.text(R.id.userGoldTv) == "2000" }
        // Refreshing must have ended by the time the new header is shown.
        assertTrue(!layout.isRefreshing)
    }

    @Test
    fun failedStepReadKeepsTheStepsShownAndStored() {
        var dead = false
        // Adds the accelerometer; the binding it registers is replaced by the proxy below.
        bindStepService()
        val app = RuntimeEnvironment.getApplication()
        val steps = Robolectric.buildService(TodayStepService::class.java).create().get().onBind(Intent())!!
        // Forwards every transaction to the real binder until dead is set, then fails each call as
        // a dead remote process would.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TodayStepService::class.java), object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) =
                if (dead) throw DeadObjectException() else steps.transact(code, data, reply, flags)
        })
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = home!!.get()
        runUntil { activity.findViewById<View>(R.id.stepCountTv) != null }
        walk(8)
        runUntil { activity.text(R.id.stepCountTv).startsWith("8") }
        dead = true
        val polled = System.currentTimeMillis() + 3500 // the presenter reads the service every 3 s
        // Waits past at least one poll, so a read hits the dead binder before the checks.
        runUntil { System.currentTimeMillis() > polled }
        assertTrue(activity.text(R.id.stepCountTv).startsWith("8"))
        // The stored step count must also stay 8 after the failed read.
        assertEquals(8, MmkvStore.getInt("KEY_XXL_STEP", 0))
    }
}
