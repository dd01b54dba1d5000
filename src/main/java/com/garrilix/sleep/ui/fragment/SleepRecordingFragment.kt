/*
 * Runs a sleep recording screen: it starts recording when the view is created, refreshes the
 * clock, remaining-rest hint and wake time on each broadcast from TimeChangeReceiver, and stops
 * recording at the stored wake-up minute or on a long press of the stop button. Each stop path
 * sets isAlarmPending, so the next false from recordingLiveData leads to cancelSleepRecord. The
 * receiver is registered in onResume and unregistered in onPause, so hints do not update while the
 * screen is paused.
 */
package com.garrilix.sleep.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.garrilix.common.app.AppState
import com.garrilix.common.app.AppKT
import com.garrilix.music.GlobalMusicPlayer
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.sleep.R
import com.garrilix.sleep.databinding.FragmentSleepRecordingBinding
import com.garrilix.sleep.receiver.TimeChangeReceiver
import com.garrilix.sleep.ui.dialog.SelectAlarmDialog
import com.garrilix.sleep.viewmodel.RecordViewModel
import com.lxj.xpopup.XPopup
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.MmkvStore
import unnamed.StatusBarUtils
import unnamed.ViewUtils

class SleepRecordingFragment : BaseDbFragment<BaseViewModel, FragmentSleepRecordingBinding>() {

	companion object {
		/**
		 * Read from the store on every access, with a default of 08:00, so a wake time changed by
		 * the alarm dialog is seen on the next check.
		 */
		val wakeupHour: Int
			get() = MmkvStore.getInt("WAKEUP_TIME_KEY", 8)
		val wakeupMinute: Int
			get() = MmkvStore.getInt("WAKEUP_TIME_MINUTE_KEY", 0)
	}

	private val proxyClick by lazy { ProxyClick() }
	private val timeReceiver by lazy { TimeChangeReceiver() }
	/**
	 * Chooses between the shared RecordViewModel.getInstance() and an activity-scoped view model
	 * in initView.
	 */
	private val isTool by lazy { AppKT.app.isTool() }
	private lateinit var recordViewModel: RecordViewModel
	/**
	 * Set just before a stop so that the next false from recordingLiveData calls cancelSleepRecord
	 * once, then cleared there.
	 */
	private var isAlarmPending = false
	/**
	 * Compares only hour and minute, so this stays true for the whole wake-up minute and can match
	 * on several ticks.
	 */
	private fun isWakeupTime(): Boolean {
		val calendar = Calendar.getInstance()
		return wakeupHour == calendar[Calendar.HOUR_OF_DAY]
			&& wakeupMinute == calendar[Calendar.MINUTE]
	}

	@SuppressLint("SetTextI18n", "SimpleDateFormat")
	private fun updateHints() {
		mDatabind.timeText.text = SimpleDateFormat("HH:mm").format(Date())
		val current = Calendar.getInstance()
		current.set(Calendar.SECOND, 0)
		val future = Calendar.getInstance().apply {
			set(Calendar.SECOND, 0)
			set(Calendar.MINUTE, wakeupMinute)
			set(Calendar.HOUR_OF_DAY, wakeupHour)
			// A wake time at or before now means tomorrow: at 23:30 with a wake time of 08:00, the
			// target moves a day ahead, giving 8h30m.
			if (this.timeInMillis <= current.timeInMillis) {
				add(Calendar.DAY_OF_YEAR, 1)
			}
		}
		val seconds = (future.timeInMillis - current.timeInMillis) / 1000
		val hours = seconds / 3600
		val minutes = seconds % 3600 / 60
		val leftoverSeconds = seconds % 3600 % 60
		val buffer = StringBuilder()
		buffer.append("你还能休息：")
		if (hours > 0) {
			buffer.append("${hours}小时")
		}
		// Minutes is never negative, so the minute part is always shown, for example 8小时30分钟, and
		// leftover seconds round it up by one.
		if (minutes >= 0) {
			buffer.append("${minutes + if (leftoverSeconds > 0) 1 else 0}分钟")
		}
		mDatabind.hintText.text = buffer.toString()
		mDatabind.alarmText.text =
			"将于${
				String.format(
					"%02d",
					wakeupHour
				)
			}:${
				String.format(
					"%02d",
					wakeupMinute
				)
			}唤醒你"
	}

	override fun initView(savedInstanceState: Bundle?) {
		recordViewModel = if (isTool) {
			RecordViewModel.getInstance()
		} else {
			ViewModelProvider(mActivity).get(RecordViewModel::class.java)
		}
		mDatabind.setProxy(proxyClick)
		mDatabind.setViewModel(recordViewModel)
		proxyClick.startIfNotRecording()
		val calendar = Calendar.getInstance().apply {
			set(Calendar.SECOND, 0)
		}
		// The start time is cut to the whole minute, the same way stopRecording sets the end time.
		recordViewModel.recordStartTime = calendar.timeInMillis
	}

	override fun createObserver() {
		recordViewModel.recordingLiveData.observe(viewLifecycleOwner) {
			if (it == false && isAlarmPending) {
				isAlarmPending = false
				proxyClick.cancelSleepRecord()
			}
		}

		//长按结束录制
		mDatabind.overButton.setOnLongClickListener {
			isAlarmPending = true
			// Clears the IS_OPEN_ALARM flag that initData sets to true.
			MmkvStore.putBoolean("IS_OPEN_ALARM", false)
			proxyClick.stopRecording()
			true
		}
		timeReceiver.timeLiveData.observe(viewLifecycleOwner) {
			updateHints()
			//到点结束录制
			if (isWakeupTime()) {
				isAlarmPending = true
				proxyClick.stopRecording()
			}
		}
	}

	override fun initData() {
		updateHints()
		MmkvStore.putBoolean("IS_OPEN_ALARM", true)
	}

	override fun layoutId() = R.layout.fragment_sleep_recording

	override fun onDestroy() {
		super.onDestroy()
		// Stops through the view model directly, so no end time is stored and the music is not
		// stopped here.
		recordViewModel.stopRecording()
	}

	override fun onPause() {
		super.onPause()
		timeReceiver.unregister(mActivity)
	}

	override fun onResume() {
		super.onResume()
		activity?.let {
			StatusBarUtils.setTransparent(it)
			StatusBarUtils.setLightMode(it)
			ViewUtils.setHeight(
				mDatabind.statusBar,
				StatusBarUtils.getStatusBarHeight(it)
			)
		}
		timeReceiver.register(mActivity)
		AppState.setRecordingVisible(true)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	inner class ProxyClick {
		fun cancelSleepRecord() {
			// Sets the view model's state to 2 and lowers the stored use counter by one.
			recordViewModel.stateLiveData.value = 2
			//次数-1
			MmkvStore.putInt(
				"KEY_USE_TIMES_SLEEP_RECORD",
				MmkvStore.getInt("KEY_USE_TIMES_SLEEP_RECORD", 0) - 1
			)
		}

		/**
		 * Stops an active recording and the music player; the end time is set to the current
		 * minute.
		 */
		fun stopRecording() {
			// The end time is set only when a recording was active, while the music player is
			// stopped in every case.
			if (recordViewModel.isRecording) {
				recordViewModel.stopRecording()
				val calendar = Calendar.getInstance().apply {
					set(Calendar.SECOND, 0)
				}
				recordViewModel.recordEndTime = calendar.timeInMillis
			}
			GlobalMusicPlayer.stop()
		}
		fun toAlarm() {
			XPopup.Builder(mActivity).asCustom(
				SelectAlarmDialog(mActivity) {
					// Runs after the dialog returns; if the chosen wake time is the current
					// minute, the recording stops at once.
					updateHints()
					if (isWakeupTime()) {
						isAlarmPending = true
						stopRecording()
					}
				}
			).show()
		}

		fun startIfNotRecording() {
			// The check avoids starting a second recording when the view is created again.
			if (recordViewModel.isRecording.not()) {
				recordViewModel.startRecord(mActivity)
			}
		}
	}
}
