package com.garrilix.walk

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.reward.RedRewardResultBean
import com.garrilix.walk.dialog.RulesH5DialogFragment
import com.garrilix.walk.dialog.SignRewardDialog
import com.garrilix.walk.dialog.WithdrawFailDialog
import com.garrilix.walk.dialog.WithdrawGoldDialogFragment
import com.garrilix.walk.utils.calendarutil.SignRemindCalendarUtil
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import unnamed.AdPresenterManager
import unnamed.AppConfig
import java.time.LocalDate
import java.time.ZoneId

/**
 * Dialogs shown on plain activities against the loopback backend, with no uid set.
 */
@RunWith(RobolectricTestRunner::class)
class WalkDialogsTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = startBackend()
    }

    @After
    fun stop() {
        server.stop()
        AppConfig.setConfigBean(AppConfigBean())
        // Undoes the io scheduler handler that the calendar test installs.
        RxJavaPlugins.reset()
    }

    @Test
    fun signRewardCountdownOpensVideoAndServerRewardLandsInBalance() {
        AppConfig.setConfigBean(AppConfigBean(userData = AppConfigBean.UserData(nuser_red_time = 1)))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var taken: RedRewardResultBean? = null
        // The last callback receives the reward result.
        SignRewardDialog.show(activity, {}, { taken = it })
        runUntil { taken != null }
        assertEquals("0.30", taken!!.user_money)
        // 30 fen, matching the "0.30" in the result.
        assertEquals(30, server.user("").balanceFen)
        assertEquals(LocalDate.now(), server.user("").signReported)
        // The dialog is gone once the reward has been taken.
        assertNull(activity.findViewById(R.id.btnSign))
    }

    @Test
    fun signRewardStillLandsWhenNoVideoCanBeShown() {
        // With closeAllAd set to 1 no video can play, yet the reward must still be granted.
        AppConfig.setConfigBean(AppConfigBean(closeAllAd = 1, userData = AppConfigBean.UserData(nuser_red_time = 1)))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var taken: RedRewardResultBean? = null
        SignRewardDialog.show(activity, {}, { taken = it })
        runUntil { taken != null }
        assertEquals(30, server.user("").balanceFen)
    }

    @Test
    fun aClosedSignRewardDialogNoLongerHearsTheSignVideo() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SignRewardDialog.show(activity, {}, {})
        shadowOf(Looper.getMainLooper()).idle()
        var dialog: View = activity.findViewById(R.id.ivClose)
        // Walks up from the close button to the dialog view, which is the EventBus subscriber.
        while (dialog !is SignRewardDialog) dialog = dialog.parent as View
        assertTrue(EventBus.getDefault().isRegistered(dialog))
        activity.findViewById<View>(R.id.ivClose).performClick()
        // Unregistered on close, so sign-video events sent later no longer reach it.
        assertFalse(EventBus.getDefault().isRegistered(dialog))
    }

    @Test
    fun goldDialogDoubleButtonDoublesTheCoinsThroughARewardVideo() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = WithdrawGoldDialogFragment.newInstance()
        var doubled = false
        dialog.setDoubleClickListener {
            val param = RewardVideoParam().apply { type = 2000 }
            AdPresenterManager.showRewardVideo(activity, param, onSuccess = { doubled = true })
        }
        dialog.show(activity.supportFragmentManager, "gold")
        runUntil { dialog.view?.visibility == View.VISIBLE }
        assertEquals("+100", dialog.requireView().findViewById<TextView>(R.id.goldTv).text.toString())
        // 100 coins are granted when the dialog shows.
        assertEquals(100, server.user("").coins)
        dialog.requireView().findViewById<View>(R.id.doubleBtnIv).performClick()
        runUntil { doubled }
        // Doubling adds another 100: 100 + 100 = 200.
        assertEquals(200, server.user("").coins)
        // The dialog is dismissed after doubling.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun goldDialogClosesWhenTheCoinRequestFails() {
        // Stopped before the dialog opens, so its coin request fails.
        server.stop()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = WithdrawGoldDialogFragment.newInstance()
        // showNow commits at once, so isAdded is true before the wait starts.
        dialog.showNow(activity.supportFragmentManager, "gold")
        runUntil { !dialog.isAdded }
    }

    @Test
    fun rulesDialogKeepsItsTextWhenTheActivityIsRecreated() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        RulesH5DialogFragment.newInstance().showWithHtml(controller.get().supportFragmentManager, "rules", "<b>每天可领</b>")
        shadowOf(Looper.getMainLooper()).idle()
        // Destroys and rebuilds the activity; the fragment comes back by its tag, and its HTML
        // must survive the rebuild.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val rules = controller.get().supportFragmentManager.findFragmentByTag("rules")!!
        // The text is shown with the HTML tags rendered, not as raw markup.
        assertEquals("每天可领", rules.requireView().findViewById<TextView>(R.id.ruleContentTv).text.toString())
    }

    @Test
    fun withdrawFailureShowsTheBindPromptForItsChannel() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var bindType = -1
        // Channel 2; the last callback receives the channel to bind.
        WithdrawFailDialog.show(activity, 2, {}, { bindType = it })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<TextView>(R.id.tvMessage).text.contains("未绑定"))
        activity.findViewById<View>(R.id.btnBind).performClick()
        assertEquals(2, bindType)
        // The dialog is dismissed once bind is tapped.
        assertNull(activity.findViewById(R.id.tvMessage))
    }

    @Test
    fun calendarRemindersAreWrittenForTheNextDaysOnlyOnce() {
        // Registered under the calendar authority, so the app's calendar queries and inserts land
        // in FakeCalendar.
        Robolectric.setupContentProvider(FakeCalendar::class.java, CalendarContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // Runs io work inline on the calling thread, so idling the looper is enough for it to
        // finish.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val util = SignRemindCalendarUtil()
        var result = -1
        util.callBack = { result = it }
        // Run twice; the second call must not add any events.
        repeat(2) {
            util.setupRemind(activity, true)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, result)
        val starts = ArrayList<Long>()
        activity.contentResolver.query(CalendarContract.Events.CONTENT_URI, arrayOf(CalendarContract.Events.DTSTART), null, null, null)!!
            .use { while (it.moveToNext()) starts.add(it.getLong(0)) }
        val today = LocalDate.now()
        // 7 days × 2 times = 14 starts, at 09:30 and 20:30 local time, beginning today.
        val expected = (0L..6L).flatMap { d ->
            listOf(9 to 30, 20 to 30).map { (h, m) ->
                today.plusDays(d).atTime(h, m).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            }
        }
        // Sorted, so insertion order does not matter; a second write would give 28 starts and
        // fail.
        assertEquals(expected.sorted(), starts.sorted())
    }

    /** The system calendar's provider: calendars, events and reminders tables in memory. */
    class FakeCalendar : ContentProvider() {
        private lateinit var db: SQLiteDatabase

        override fun onCreate(): Boolean {
            // A null path gives an in-memory database that lasts only as long as this provider.
            db = SQLiteDatabase.create(null)
            // Columns are left untyped, so SQLite stores whatever values the app inserts.
            db.execSQL("CREATE TABLE calendars(_id INTEGER PRIMARY KEY, name, account_name, account_type, calendar_displayName, visible, calendar_access_level, ownerAccount, sync_events)")
            db.execSQL("CREATE TABLE events(_id INTEGER PRIMARY KEY, calendar_id, title, description, dtstart INTEGER, dtend INTEGER, hasAlarm, eventTimezone)")
            db.execSQL("CREATE TABLE reminders(_id INTEGER PRIMARY KEY, event_id, minutes, method)")
            return true
        }

        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            db.query(uri.pathSegments[0], p, s, a, null, null, o)

        override fun insert(uri: Uri, values: ContentValues?): Uri =
            ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), db.insert(uri.pathSegments[0], null, values))

        override fun delete(uri: Uri, s: String?, a: Array<String>?) = db.delete(uri.pathSegments[0], s, a)
        /**
         * Updates change nothing and report 0 rows.
         */
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun getType(uri: Uri): String? = null
    }
}
