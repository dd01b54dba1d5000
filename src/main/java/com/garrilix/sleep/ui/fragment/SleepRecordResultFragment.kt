/*
 * Shows the result of one sleep-recording session: bedtime, wake time, rounded duration and a
 * quality label in a two-column grid, then a list of recorded WAV clips. The times and clip paths
 * come from a RecordViewModel, which is shared with the hosting activity or, in tool mode, taken
 * from a single shared instance. Tapping a clip either opens an unlock dialog or toggles playback
 * through the shared RecordMediaPlayer, while a Timer moves that row's progress bar. VIP users and
 * tool mode skip all ads. When the fragment is destroyed, it stops playback and the timer and
 * releases an alarm sound that may have started on open.
 */
package com.garrilix.sleep.ui.fragment

import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.AdBannerPresenter
import com.garrilix.ad.msdk.presenter.AdManager
import com.garrilix.common.app.AppKT
import com.garrilix.common.app.AppState
import com.garrilix.music.GlobalMusicPlayer
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.sleep.R
import com.garrilix.sleep.databinding.FragmentSleepRecordResultBinding
import com.garrilix.sleep.record.RecordMediaPlayer
import com.garrilix.sleep.ui.adapter.SleepResultAdapter
import com.garrilix.sleep.ui.adapter.SleepResultTopAdapter
import com.garrilix.sleep.ui.dialog.SleepRecordResultAdDialogFragment
import com.garrilix.sleep.viewmodel.RecordViewModel
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AppConfig
import unnamed.ClickThrottle
import unnamed.MmkvStore
import unnamed.StatusBarUtils
import unnamed.TimeUtils
import unnamed.ViewUtils

class SleepRecordResultFragment : BaseDbFragment<BaseViewModel, FragmentSleepRecordResultBinding>() {

    /**
     * Drives progress updates for the playing row. It is replaced on each start and nulled on
     * stop, because a cancelled java.util.Timer cannot be scheduled again.
     */
    private var watchTimer: Timer? = null
    private lateinit var recordViewModel: RecordViewModel
    /**
     * Bar of the row last passed to startWatchJob; the completion observer updates this same bar.
     */
    private var progressBar: ProgressBar? = null
    /**
     * Set only by the unlock dialog's action 1 and held only in memory, so a new fragment instance
     * starts locked again.
     */
    private var unlocked: Boolean = false
    private val fragmentTag = SleepRecordResultFragment::class.java.simpleName


    private val topAdapterDelegate by lazy {
        SleepResultTopAdapter()
    }
    private val resultAdapterDelegate by lazy {
        SleepResultAdapter()
    }

    /**
     * Tool mode is read once on first use, then cached for the fragment's life.
     */
    private val toolDelegate by lazy {
        AppKT.app.isTool()
    }
    private val proxyClickDelegate by lazy {
        ResultProxy()
    }

    /**
     * Built on first access; MediaPlayer.create returns null if the raw sound can't be prepared.
     */
    private val mediaPlayer by lazy {
        MediaPlayer.create(mActivity, R.raw.default_alarm)
    }

    inner class ResultProxy {
        fun finishActivity() {
            mActivity.finish()
        }
    }

    private fun stopWatchTimer() {
        // Any exception from cancel is swallowed so callers such as onDestroy go on to their later
        // steps.
        runCatching {
            watchTimer?.cancel()
        }
        watchTimer = null
    }

    private fun topAdapter() = topAdapterDelegate
    private fun resultAdapter() = resultAdapterDelegate
    private fun alarmPlayer() = mediaPlayer
    private fun proxyClick() = proxyClickDelegate
    private fun isTool() = toolDelegate

    // Recordings can be played when the switch is off, after unlocking, or in tool mode
    private fun isUnlocked(): Boolean {
        return !AppConfig.configBean.isKspjssmsy_switch || unlocked || isTool()
    }

    override fun createObserver() {
        // Each time completion is posted, the remembered bar is resynced to the player's duration
        // and position; with no clip started, the null bar makes this a no-op.
        RecordMediaPlayer.completionLiveData.observe(viewLifecycleOwner) {
            progressBar?.max = RecordMediaPlayer.duration
            progressBar?.progress = RecordMediaPlayer.currentPosition
        }
    }

    override fun initData() {
        val st = TimeUtils.format(recordViewModel.recordStartTime, "HH:mm")
        val et = TimeUtils.format(recordViewModel.recordEndTime, "HH:mm")
        val durationMillis = (recordViewModel.recordEndTime - recordViewModel.recordStartTime)
        // A negative difference is clamped to zero before converting milliseconds to whole
        // seconds, rounded up to whole minutes so 59 minutes and some seconds carry into the hour;
        // the duration never shows negative hours or minutes.
        val secValue = (max(durationMillis, 0L) / 1000L + 59) / 60 * 60
        // Example: 27,030 seconds rounds up to 27,060, giving 7 hours, remainder 1,860 seconds, so
        // 31 minutes and no leftover seconds.
        val hv = secValue / 3600
        val hs = secValue % 3600
        // Seconds are always zero after the rounding above, so only hours and minutes are kept.
        val mv = hs / 60

        // Under 6 hours gives the first label, exactly 6 the second, 7 to 9 the third, and 10 or
        // more the last; for example, 7 hours 31 minutes gives the third.
        val q = when {
            hv < 6 -> "差"
            hv in 6..6 -> "尚可"
            hv in 7..9 -> "良好"
            hv < 9 -> "睡多了"
            else -> "睡多了"
        }

        // Each row is a colour, a label and a value; the duration value wraps its unit words in
        // nested small tags.
        val data = listOf(
            Triple(
                Color.parseColor("#0C66FC"), "上床时间:", st
            ),
            Triple(
                Color.parseColor("#FC720C"), "起床时间:", et
            ),
            Triple(
                Color.parseColor("#FC0C0C"),
                "睡眠时长:",
                "${hv}<small><small>小时</small></small>${mv}<small><small>分钟</small></small>",
            ),
            Triple(
                Color.parseColor("#1FCC40"), "睡眠质量:", q
            )
        )
        topAdapter().setList(data)
        val p = mutableListOf<Pair<Long, String>>()
        for (item in recordViewModel.getWavFilePaths()) {
            // The number from the file name is paired with its path; every ".wav" in the name is
            // removed first, and a name that isn't a whole number makes toLong throw.
            val lt = File(item).name.replace(".wav", "").toLong()
            p.add(Pair(lt, item))
        }
        resultAdapter().setList(p)
        mDatabind.resultHintText.text = "睡眠声音 (共${p.size}条)"
        // With no clips, the empty icon and text replace the list; the count line above still
        // shows zero.
        if (p.isEmpty()) {
            mDatabind.emptyIcon.visible()
            mDatabind.emptyText.visible()
            mDatabind.resultList.gone()
        } else {
            mDatabind.emptyIcon.gone()
            mDatabind.emptyText.gone()
            mDatabind.resultList.visible()
        }
        loadBannerAd(mDatabind.adContainer)
    }

    private fun loadBannerAd(container: FrameLayout) {
        // The container is hidden with invisible rather than gone, so its space stays in the
        // layout.
        if (AppState.isVip() || isTool()) {
            container.invisible()
            return
        }
        val bannerPresenter = AdBannerPresenter.create(mActivity)
        bannerPresenter.setParams(true, "睡眠记录结果页", "")
        bannerPresenter.showBanner(mActivity, container)
    }

    private fun showAdForScene(scene: String) {
        if (AppState.isVip() || isTool()) {
            return
        }
        AdManager.create(mActivity).showSceneAd(mActivity, scene)
    }

    /**
     * Plays only when the stored IS_OPEN_ALARM flag is true. Failures to create or start the
     * player, including a null player, are printed and ignored.
     */
    private fun playAlarmIfOpen() {
        if (!MmkvStore.getBoolean("IS_OPEN_ALARM")) return
        try {
            alarmPlayer().start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startWatchJob(pb: ProgressBar) {
        // Stopping first ensures only one timer feeds one bar at a time.
        stopWatchTimer()
        watchTimer = Timer()
        progressBar = pb
        pb.max = RecordMediaPlayer.duration
        pb.progress = RecordMediaPlayer.currentPosition
        // The task runs on the timer's background thread, so each tick launches on lifecycleScope
        // to set progress on the main thread; it starts at once and repeats every 50 ms, and only
        // progress is updated after the initial max.
        watchTimer?.schedule(object : TimerTask() {
            override fun run() {
                lifecycleScope.launch {
                    pb.progress = RecordMediaPlayer.currentPosition
                }
            }
        }, 0, 50)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Outside tool mode, the model is scoped to the activity, so it holds the same session
        // data as other screens in that activity; initData reads it, so it must be assigned here
        // first.
        recordViewModel = if (isTool()) {
            RecordViewModel.getInstance()
        } else {
            ViewModelProvider(mActivity)[RecordViewModel::class.java]
        }
        mDatabind.setViewModel(recordViewModel)
        mDatabind.setClickProxy(proxyClick())
        val titleBar: TitleBar = mDatabind.titleBar.titleBar
        titleBar.setTitle("睡眠分析")
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                proxyClick().finishActivity()
            }
        })

        // A two-column vertical grid lays the four summary rows out as two rows of two.
        mDatabind.topList.layoutManager =
            GridLayoutManager(mDatabind.topList.context, 2).apply {
                orientation = LinearLayoutManager.VERTICAL
            }

        mDatabind.topList.adapter = topAdapter()

        mDatabind.resultList.layoutManager =
            LinearLayoutManager(mDatabind.resultList.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }

        mDatabind.resultList.adapter = resultAdapter()

        resultAdapter().setOnItemClickListener { _, _, position ->
            if (!ClickThrottle.allowClickOnce()) return@setOnItemClickListener
            if (!isUnlocked()) {
                val dialog = SleepRecordResultAdDialogFragment.newInstance()
                // Action 1 only marks the list unlocked without playing the tapped clip, so the
                // user taps again. Any other action shows a scene ad, which is itself skipped for
                // VIP users and tool mode.
                dialog.configure("睡眠记录结果解锁弹窗") { action ->
                    if (action == 1) {
                        unlocked = true
                    } else {
                        showAdForScene("关闭睡眠录音解锁弹窗")
                    }
                }
                dialog.show(childFragmentManager, fragmentTag)
                return@setOnItemClickListener
            }
            // An out-of-range position yields an empty path, which skips playback below.
            val path = resultAdapter().data.getOrNull(position)?.second ?: ""
            val itemView = resultAdapter().getViewByPosition(position, R.id.itemProgressBar)
            if (!TextUtils.isEmpty(path)) {
                // Tapping the clip already loaded toggles pause and resume, and a different clip
                // starts fresh playback.
                if (path == RecordMediaPlayer.currentPath) {
                    if (RecordMediaPlayer.isPlaying) {
                        RecordMediaPlayer.pause()
                        stopWatchTimer()
                    } else {
                        RecordMediaPlayer.resume()
                        startWatchJob(itemView as ProgressBar)
                    }
                } else {
                    RecordMediaPlayer.play(path)
                    startWatchJob(itemView as ProgressBar)
                }
            }
            // Runs after every click that gets past the lock, so background music stops even when
            // the path was empty.
            GlobalMusicPlayer.stop()
        }

        // Runs once per view creation, after the lists are set up.
        playAlarmIfOpen()
    }

    override fun layoutId() = R.layout.fragment_sleep_record_result

    override fun onDestroy() {
        super.onDestroy()
        // RecordMediaPlayer is shared, so leaving this screen stops any clip it started before the
        // timer is cancelled.
        RecordMediaPlayer.stop()
        stopWatchTimer()
        // Referencing the lazy alarm player here creates it if it was never used, then resets and
        // releases it; create gives null when the sound can't be opened.
        alarmPlayer()?.reset()
        alarmPlayer()?.release()
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            StatusBarUtils.setTransparent(it)
            StatusBarUtils.setLightMode(it)
            // The placeholder view takes the status bar's height so content starts below the
            // now-transparent bar.
            ViewUtils.setHeight(mDatabind.statusBar, StatusBarUtils.getStatusBarHeight(it))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
