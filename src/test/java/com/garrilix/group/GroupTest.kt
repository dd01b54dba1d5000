package com.garrilix.group

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.group.ui.dialog.NineLotteryGoldDialogFragment
import com.garrilix.group.ui.fragment.FeedHomeFragment
import com.garrilix.group.ui.fragment.NineLotteryFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.MessageAuthActivity
import com.garrilix.walk.bindStepService
import com.garrilix.walk.runUntil
import com.garrilix.walk.startBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
class GroupTest {
    private lateinit var server: BackendServer
    /**
     * Every screen built here is kept so teardown can close it.
     */
    private val screens = mutableListOf<ActivityController<*>>()
    private val user get() = server.user("g-1")
    private lateinit var groupHome: HomeActivity

    @Before
    fun start() {
        server = startBackend("g-1")
    }

    @After
    fun stop() {
        // Newest first, so a screen goes before the one that started it.
        screens.reversed().forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /** Opens the screen [from] started last. */
    private fun next(from: Activity): BaseReplaceFragmentActivity {
        // This takes the intent off the queue. A second call gives the next one, or null. It is
        // always built as the fragment host, whatever the intent names.
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().also { screens.add(it) }.get()
    }

    private fun Activity.texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // Only shown views count, so text on hidden pages cannot satisfy a wait.
            if (v is TextView && v.isShown) out.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(window.decorView)
        return out
    }

    /** The home's bar opens the group home, its second page. */
    private fun openGroupHome(): HomeActivity {
        // The step service is bound before the home is built, as it is when the app runs.
        bindStepService()
        groupHome = Robolectric.buildActivity(HomeActivity::class.java).setup().also { screens.add(it) }.get()
        groupHome.findViewById<View>(R.id.navigation_group_home).performClick()
        // The group list comes from the stub server. Seeing the first group's name means the list
        // has arrived.
        runUntil { groupHome.texts().contains("新人群") }
        return groupHome
    }

    @Test
    fun barOpensTheGroupHomeWithItsGroupsAndGoesBackToTheStepHome() {
        val home = openGroupHome()
        // The stub gives three groups. The step home's root stays hidden while the group page
        // shows.
        assertEquals(3, home.findViewById<RecyclerView>(R.id.rvRedPaper).adapter!!.itemCount)
        assertFalse(home.presenter.rootView.isShown)
        home.findViewById<View>(R.id.navigation_step_home).performClick()
        assertTrue(home.presenter.rootView.isShown)
        assertFalse(home.findViewById<View>(R.id.rvRedPaper).isShown)
    }

    /** A host that tells the group home it is on screen before it resumes (a pager's first page). */
    @Test
    fun groupHomeShownBeforeItResumesStillOpensTheFirstGroup() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { screens.add(it) }.get()
        // The hint is set before the fragment is added, so it arrives ahead of resume, as a
        // pager's first page does.
        val page = FeedHomeFragment().apply { @Suppress("DEPRECATION") userVisibleHint = true }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // Nothing is clicked: the first group opens by itself once the list loads.
        runUntil { shadowOf(host).peekNextStartedActivity() != null }
        val group = next(host)
        runUntil { group.texts().contains("恭喜发财，大吉大利") }
    }

    /** The group home opens the first group on the first entry. */
    private fun openFirstGroup(): BaseReplaceFragmentActivity {
        val group = next(openGroupHome())
        runUntil { group.texts().contains("恭喜发财，大吉大利") }
        return group
    }

    @Test
    fun envelopeInFirstGroupCreditsBalance() {
        val group = openFirstGroup()
        assertEquals("新人群(500)", group.findViewById<TextView>(R.id.tvTitle).text.toString())
        group.findViewById<View>(R.id.tvRedEnvelope).performClick()
        runUntil { group.texts().contains("+0.30") }
        // The +0.30 shown equals the 30 fen credited, and the server recorded one take.
        assertEquals(30, user.balanceFen)
        assertEquals(listOf("1-1"), user.groupTaken)
        group.findViewById<View>(R.id.tvArrivedClose).performClick()
        // Closing the arrived dialog updates the group's balance line to the new 0.30.
        runUntil { group.findViewById<TextView>(R.id.tvGroupMoney).text == "0.30" }
    }

    /** Opens the lottery from the group's withdraw progress (all videos watched) and starts a draw. */
    private fun drawInLottery(): Pair<BaseReplaceFragmentActivity, NineLotteryFragment> {
        // Three watched means all videos are done, which lets the withdraw progress open the
        // lottery.
        user.extraWatched = 3
        val group = openFirstGroup()
        group.findViewById<View>(R.id.tvLottery).performClick()
        var lottery: NineLotteryFragment? = null
        runUntil {
            lottery = group.supportFragmentManager.fragments.filterIsInstance<NineLotteryFragment>().firstOrNull()
            // Nine cells means the grid is drawn, so the start button can be pressed.
            lottery?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 9
        }
        lottery!!.requireView().findViewById<View>(R.id.startIv).performClick()
        return group to lottery!!
    }

    @Test
    fun lotteryStopsOnTheServersCellAndWithdrawsIt() {
        user.balanceFen = 100
        user.alipayUserId = "2088"
        user.phoneVerified = true
        val (group, lottery) = drawInLottery()
        // The payment view appears only after the draw has ended in a withdrawal.
        runUntil { group.findViewById<View>(R.id.tvPaymentOk) != null }
        // The server chose cell 0, and the wheel must stop on that same cell.
        assertEquals(listOf(0), user.lotteryCells)
        assertEquals(0, lottery.mViewModel.currentIndex())
        assertEquals(listOf("0.30", "2"), user.withdrawals.single().let { listOf(it["amount"], it["pay_type"]) })
        // Withdrawing 0.30 leaves 100 - 30 = 70 fen.
        assertEquals(70, user.balanceFen)
    }

    /** A balance short of the cash draws the gold cell, and the app offers the gold video, not a withdrawal. */
    @Test
    fun lotteryWithTooLittleToWithdrawOffersTheGoldVideo() {
        // 10 fen is short of the 0.30 cash cell, so the server gives cell 4 instead.
        user.balanceFen = 10
        val (group, lottery) = drawInLottery()
        var gold: NineLotteryGoldDialogFragment? = null
        runUntil {
            gold = group.supportFragmentManager.fragments.filterIsInstance<NineLotteryGoldDialogFragment>().firstOrNull()
            gold?.view != null
        }
        assertEquals(listOf(4), user.lotteryCells)
        gold!!.requireView().findViewById<View>(R.id.tvGoldConfirm).performClick()
        runUntil { group.texts().contains("+0.10") }
        // The gold video adds 0.10, so 10 + 10 = 20 fen, and the wheel still rests on cell 4.
        assertEquals(20, user.balanceFen)
        assertEquals(4, lottery.mViewModel.currentIndex())
    }

    /** The phone permission the draw's withdrawal asks for, once granted, leads on to the message-auth page. */
    @Test
    fun grantedPhonePermissionLeadsLotteryOnToMessageAuth() {
        user.balanceFen = 100
        user.alipayUserId = "2088"
        // The phone is unverified, so the withdrawal asks for the phone permission before it pays.
        user.phoneVerified = false
        val (group, _) = drawInLottery()
        val app = shadowOf(group.application)
        runUntil { shadowOf(group).lastRequestedPermission != null }
        val request = shadowOf(group).lastRequestedPermission
        // Robolectric records a permission request as a started activity with this action. Taking
        // it here leaves only later starts for the next check.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, app.nextStartedActivity.action)
        app.grantPermissions(*request.requestedPermissions)
        // The grant is fed back by hand, because Robolectric does not answer the request itself.
        group.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        runUntil { app.peekNextStartedActivity() != null }
        assertEquals(MessageAuthActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // No withdrawal is made: the flow stops at message auth.
        assertEquals(0, user.withdrawals.size)
    }

    @Test
    fun withdrawAtZeroBalanceShowsTheZeroDialog() {
        val group = openFirstGroup()
        group.findViewById<View>(R.id.includeMoneyRegion).performClick()
        // With a zero balance the tap ends in the zero dialog. It does not withdraw or open
        // another screen.
        runUntil { group.findViewById<View>(R.id.ivConfirm) != null }
        assertEquals(0, user.withdrawals.size)
        assertNull(shadowOf(group).nextStartedActivity)
    }

    @Test
    fun doubleTapOnWithdrawShowsOneDialog() {
        val group = openFirstGroup()
        Thread.sleep(900) // ClickThrottle.allowClick's 800 ms window, by the wall clock
        repeat(2) { group.findViewById<View>(R.id.includeMoneyRegion).performClick() }
        runUntil { group.findViewById<View>(R.id.ivConfirm) != null }
        // Both taps fall inside one throttle window, so only one dialog's text is on screen.
        assertEquals(1, group.texts().count { it.startsWith("当前") })
    }

    @Test
    fun tappedGroupOpensAndLosesItsUnreadDot() {
        openFirstGroup()
        Thread.sleep(900) // a tap after the first group's own launch, out of its 800 ms throttle
        val list = groupHome.findViewById<RecyclerView>(R.id.rvRedPaper)
        // Row 1 is a group other than the one already opened.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val group = next(groupHome)
        runUntil { group.texts().contains("福利群(500)") }
        // Only the tapped group loses its dot. Row 2 below, never opened, keeps its dot.
        runUntil { list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.vRed)?.visibility == View.INVISIBLE }
        // Row 2 may be off screen, and it has no holder until it is scrolled into view.
        list.scrollToPosition(2)
        runUntil { list.findViewHolderForAdapterPosition(2) != null }
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.vRed).visibility)
    }

    @Test
    fun sentMessageAppearsWithTheReply() {
        val group = openFirstGroup()
        group.findViewById<View>(R.id.includeInput).performClick()
        group.findViewById<EditText>(R.id.etGroupInput).setText("你好")
        group.findViewById<View>(R.id.tvGroupSend).performClick()
        // The stub's reply echoes the sent text.
        runUntil { group.texts().contains("收到：你好") }
        assertEquals(listOf("你好"), user.groupMessages)
        assertEquals(5, group.findViewById<RecyclerView>(R.id.rvMessage).adapter!!.itemCount)
    }

    @Test
    fun inputBarReopensTheClosedInputDialog() {
        val group = openFirstGroup()
        val bar = group.findViewById<View>(R.id.includeInput)
        bar.performClick()
        // The second tap closes the input the first one opened, and the third must open it again.
        bar.performClick()
        assertNull(group.findViewById<View>(R.id.etGroupInput))
        bar.performClick()
        assertTrue(group.findViewById<View>(R.id.etGroupInput).isShown)
    }
}
