package com.garrilix.sleep

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.sleep.ui.adapter.SleepResultAdapter
import com.garrilix.sleep.ui.adapter.SleepResultTopAdapter
import com.garrilix.sleep.ui.dialog.SleepRecordResultAdDialogFragment
import com.garrilix.common.app.AppKT
import com.garrilix.common.bean.AppConfigBean
import unnamed.AppConfig
import com.garrilix.sleep.ui.fragment.SleepRecordFragment
import com.garrilix.sleep.ui.fragment.SleepRecordReadyFragment
import com.garrilix.sleep.ui.fragment.SleepRecordResultFragment
import com.garrilix.sleep.ui.fragment.SleepRecordingFragment
import com.garrilix.sleep.viewmodel.RecordViewModel
import com.weldeza.home.health.activity.HwToolMainActivity
import java.io.File
import java.time.Duration
import java.util.Calendar
import me.simple.picker.widget.TextPickerView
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import com.garrilix.sleep.record.RecordMediaPlayer
import unnamed.MmkvStore
import com.garrilix.walk.runUntil

@RunWith(RobolectricTestRunner::class)
class SleepRecordTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * This is a single instance for the whole process, so its state carries from one test into the
     * next.
     */
    private val vm get() = RecordViewModel.getInstance()
    private val opened = mutableListOf<ActivityController<*>>()
    private fun <T : android.app.Activity> open(c: ActivityController<T>): T = c.setup().get().also { opened += c }
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Before
    fun setUp() {
        // Clears the state an earlier test left.
        vm.stateLiveData.value = null
        // A loud microphone: every read is a tenth of a second of sound.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                // Each read blocks for 100 ms, so a 400 ms wait gives the recorder a few reads of
                // sound.
                Thread.sleep(100)
                data.fill(8000, offset, offset + size)
                return size
            }
        })
        Thread.sleep(1100) // the record button's click throttle is process-wide
    }

    @After
    fun tearDown() {
        // The view model outlives the test: its pages must go with the test's screens.
        opened.reversed().forEach { it.pause().stop().destroy() }
        // Stops any recording a failed test left running, since the view model outlives the test.
        vm.stopRecording()
        ShadowAudioRecord.clearSource()
        // Restores the default config, because some tests change the shared one.
        AppConfig.setConfigBean(AppConfigBean())
    }

    private fun openSleepTab(): Pair<HwToolMainActivity, SleepRecordFragment> {
        val main = open(Robolectric.buildActivity(HwToolMainActivity::class.java))
        idle()
        // single() fails if the tab is missing or present twice.
        return main to main.supportFragmentManager.fragments.filterIsInstance<SleepRecordFragment>().single()
    }

    private fun SleepRecordFragment.page(): Fragment = childFragmentManager.findFragmentById(R.id.fragment_container)!!

    private fun startRecording(): Pair<HwToolMainActivity, SleepRecordFragment> {
        // Granted up front, so the record button starts recording without asking.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (main, tab) = openSleepTab()
        (tab.page() as SleepRecordReadyFragment).mDatabind.recordButton.performClick()
        idle()
        assertTrue(tab.page() is SleepRecordingFragment)
        assertTrue(vm.isRecording)
        return main to tab
    }

    private fun openedResult(): SleepRecordResultFragment {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(BaseReplaceFragmentActivity::class.java.name, intent.component!!.className)
        val screen = open(Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent))
        idle()
        return screen.supportFragmentManager.fragments.single() as SleepRecordResultFragment
    }

    @Test
    fun grantedRecordingSavesClipThatResultPageLists() {
        val (_, tab) = startRecording()
        Thread.sleep(400)
        (tab.page() as SleepRecordingFragment).mDatabind.overButton.performLongClick()
        idle()
        assertFalse(vm.isRecording)
        val clips = vm.getWavFilePaths()
        assertEquals(1, clips.size)
        val clip = File(clips[0])
        assertTrue(clip.name.matches(Regex("\\d{13}\\.wav")))
        // A WAV file starts with "RIFF" and a 44-byte header, so a longer file means samples were
        // written.
        assertEquals("RIFF", String(clip.readBytes(), 0, 4))
        assertTrue(clip.length() > 44)

        val result = openedResult()
        assertEquals("睡眠声音 (共1条)", result.mDatabind.resultHintText.text.toString())
        // The result list shows exactly the clip paths the view model saved.
        assertEquals(clips, (result.mDatabind.resultList.adapter as SleepResultAdapter).data.map { it.second })
        // In tool mode the result has its own screen and the tab goes back to the ready page.
        idle(500)
        assertTrue(tab.page() is SleepRecordReadyFragment)
    }

    @Test
    fun deniedPermissionShowsToastAndDoesNotRecord() {
        val (main, tab) = openSleepTab()
        (tab.page() as SleepRecordReadyFragment).mDatabind.recordButton.performClick()
        // Idles so the permission request goes out before it is answered.
        idle(500)
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // The denial is fed back by hand, because Robolectric does not answer the request.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(app.getString(R.string.record_audio_permission_denied_message), ShadowToast.getTextOfLatestToast())
        assertTrue(tab.page() is SleepRecordReadyFragment)
        assertFalse(vm.isRecording)
    }

    @Test
    fun quickPermissionAnswerLeavesNoTipOnScreen() {
        val (main, tab) = openSleepTab()
        (tab.page() as SleepRecordReadyFragment).mDatabind.recordButton.performClick()
        idle()
        val request = shadowOf(main).lastRequestedPermission
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // The answer comes quickly, yet half a second later no popup window may be left.
        idle(500)
        assertNull(shadowOf(app).latestPopupWindow)
    }

    @Test
    fun wakeUpTimePickedInAlarmDialogEndsRecording() {
        val (main, tab) = startRecording()
        val recording = tab.page() as SleepRecordingFragment
        recording.mDatabind.rootLayout.performClick()
        val decor = main.window.decorView
        var now = Calendar.getInstance()
        // Near the end of a minute, the test waits into the next one, so the picked hour and
        // minute still match the clock when confirmed.
        if (now[Calendar.SECOND] >= 58) Thread.sleep(2500).also { now = Calendar.getInstance() }
        decor.findViewById<TextPickerView>(R.id.pickerViewHour).selectedItem("%02d".format(now[Calendar.HOUR_OF_DAY]))
        decor.findViewById<TextPickerView>(R.id.pickerViewMinute).selectedItem("%02d".format(now[Calendar.MINUTE]))
        decor.findViewById<View>(R.id.tvConfirm).performClick()
        idle()
        // The picked wake time is stored as hour and minute under separate keys.
        assertEquals(now[Calendar.HOUR_OF_DAY], MmkvStore.getInt("WAKEUP_TIME_KEY", -1))
        assertEquals(now[Calendar.MINUTE], MmkvStore.getInt("WAKEUP_TIME_MINUTE_KEY", -1))
        assertFalse(vm.isRecording)
        assertEquals(2, vm.stateLiveData.value)
        // Ending the recording must also start the result screen.
        openedResult()
    }

    @Test
    fun resultPageShowsBedWakeDurationAndQuality() {
        // Bed at 23:00. (7 * 60 + 30) * 60000 = 27,000,000 ms = 7 h 30 min, so waking falls at
        // 06:30 the next day.
        val start = Calendar.getInstance().apply { set(2026, 0, 1, 23, 0, 0) }.timeInMillis
        vm.recordStartTime = start
        vm.recordEndTime = start + (7 * 60 + 30) * 60_000L
        val host = open(Robolectric.buildActivity(HwToolMainActivity::class.java))
        BaseReplaceFragmentActivity.start(SleepRecordResultFragment(), host)
        val cards = (openedResult().mDatabind.topList.adapter as SleepResultTopAdapter).data
        // The card values carry HTML, so they are compared as plain text.
        assertEquals(listOf("23:00", "06:30", "7小时30分钟", "良好"), cards.map { Html.fromHtml(it.third).toString() })
        assertEquals(listOf("上床时间:", "起床时间:", "睡眠时长:", "睡眠质量:"), cards.map { it.second })
    }

    @Test
    fun lockedClipsOpenTheRewardDialogUntilAnAdIsWatched() {
        // Outside tool mode, with the switch on, a clip is locked behind the reward dialog.
        AppKT.app.toolMode = false
        AppConfig.configBean.isKspjssmsy_switch = true
        val clip = File(app.filesDir, "sleep_record").apply { mkdirs() }.resolve("1767222000000.wav")
        // A header-sized file. The media shadow supplies its 1000 ms duration with no preparation
        // delay.
        clip.writeBytes(ByteArray(44))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.path), ShadowMediaPlayer.MediaInfo(1000, 0))
        val host = open(Robolectric.buildActivity(HwToolMainActivity::class.java))
        BaseReplaceFragmentActivity.start(SleepRecordResultFragment(), host)
        val result = openedResult()
        val list = result.mDatabind.resultList
        list.getChildAt(0).performClick()
        idle()
        val dialog = result.childFragmentManager.fragments.single() as SleepRecordResultAdDialogFragment
        dialog.requireView().findViewById<View>(R.id.btnLay).performClick()
        // Idles long enough for the ad to run out and the dialog to close.
        idle(5000)
        assertTrue(result.childFragmentManager.fragments.isEmpty())
        // Waits past the click throttle by the wall clock before the second tap.
        Thread.sleep(1100)
        list.getChildAt(0).performClick()
        idle()
        assertTrue(result.childFragmentManager.fragments.isEmpty())
        // After the ad, a tap plays the clip with no dialog.
        assertEquals(clip.path, RecordMediaPlayer.currentPath)
    }

    @Test
    fun unreadableClipIsListedWithoutDuration() {
        val clip = File(app.filesDir, "sleep_record").apply { mkdirs() }.resolve("1767222000000.wav")
        clip.writeBytes(ByteArray(44))
        // The retriever throws for this clip, yet the list must still show it, with a duration of
        // 0s.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(clip.path), IllegalArgumentException())
        val host = open(Robolectric.buildActivity(HwToolMainActivity::class.java))
        BaseReplaceFragmentActivity.start(SleepRecordResultFragment(), host)
        val list = openedResult().mDatabind.resultList
        runUntil { list.getChildAt(0)?.findViewById<TextView>(R.id.itemTimeTv)?.text == "0s" }
    }
}
