/*
 * Gates the start of sleep recording on the microphone permission and, once it is granted, signals
 * the page switch by setting recordViewModel.stateLiveData to 1 and stopping GlobalMusicPlayer. A
 * record click is throttled, checks RECORD_AUDIO, and either switches at once or launches the
 * permission request and schedules a delayed PermissionTipWindow. onPermissionResult rewrites the
 * stored "neverAskRecordAudio" flag, closes the tip, then switches state, shows a settings dialog
 * or shows a toast. permanentlyDenied and tipJob are shared between the click path and the result
 * callback. The launcher is registered in initView, before any click can use it.
 */
package com.garrilix.sleep.ui.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.AdManager
import com.garrilix.common.app.AppKT
import com.garrilix.common.app.AppState
import com.garrilix.music.GlobalMusicPlayer
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.permission.utils.PermissionTipWindow
import com.garrilix.permission.utils.PermissionUtils
import com.garrilix.sleep.R
import com.garrilix.sleep.databinding.FragmentSleepRecordReadyBinding
import com.garrilix.sleep.viewmodel.RecordViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AdRecordGuard
import unnamed.ClickThrottle
import unnamed.MmkvStore
import unnamed.StatusBarUtils
import unnamed.ToastUtil
import unnamed.ViewUtils

/**
 * 睡眠tab - 准备开始录音。
 * 生命周期：
 * 1. View 创建 -> initView() 初始化 RecordViewModel & 点击事件 & 注册权限回调
 * 2. 按下录音按钮 -> ProxyClick.onRecordClick() 权限判定
 * 3. 动态权限回调 -> onPermissionResult() 判定永久拒绝策略
 * 4. 授权通过 -> 切换 recordViewModel.stateLiveData = 1 触发上层切页
 * 5. 离开 / 销毁 -> 通过 ActivityResultLauncher 不需要手动解绑
 */
class SleepRecordReadyFragment : BaseDbFragment<BaseViewModel, FragmentSleepRecordReadyBinding>() {

    /**
     * Assigned in initView; both the click path and the permission callback write to it, so
     * neither may run before initView.
     */
    private lateinit var recordViewModel: RecordViewModel

    // 此前是否永久拒绝（用于控制延迟后是否显示权限说明悬浮窗）
    private var permanentlyDenied = false

    // 延迟显示权限说明悬浮窗的任务（结果先到时取消）
    private var tipJob: Job? = null

    // 点击事件代理引用
    private val proxyClick by lazy { ProxyClick() }
    
    // 是否处于工具模式（懒加载）
    private val isTool: Boolean by lazy {
        // Evaluated once on first access, so the mode is fixed for this fragment's lifetime.
        AppKT.app.isTool()
    }

    /**
     * Picks the ViewModel first, because the record click and the permission callback both write
     * to it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 工具模式使用独立实例，否则获取与 Activity 同生命周期的共享 ViewModel
        recordViewModel = if (isTool) {
            // Tool mode shares the one instance that SleepRecordFragment observes.
            RecordViewModel.getInstance()
        } else {
            // Scoped to the host activity, so any other fragment in the same activity that asks
            // the provider gets this instance and sees the state change.
            ViewModelProvider(mActivity)[RecordViewModel::class.java]
        }

        // Exposes the same ProxyClick instance to the layout's data-binding expressions.
        mDatabind.proxyClick = proxyClick

        mDatabind.titleBarLayout.titleBar.apply {
            setTitle("睡眠")
            // Tool mode clears the left title text, but the left-click listener below is still
            // attached.
            if (isTool) setLeftTitle(null)
            setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    proxyClick.onBack()
                }
            })
        }

        // 设置录音按钮点击监听
        mDatabind.recordButton.setOnClickListener {
            proxyClick.onRecordClick()
        }

        // 注册权限回调
        registerPermissionLauncher(this)


    }

    override fun layoutId(): Int = R.layout.fragment_sleep_record_ready

    override fun onResume() {
        super.onResume()
        // 每次回到前台都重新设置状态栏
        activity?.let { fragmentActivity ->
            StatusBarUtils.setTransparent(fragmentActivity)
            StatusBarUtils.setLightMode(fragmentActivity)
            // The status bar is made transparent above, so this placeholder view takes the system
            // bar height to keep content below it.
            ViewUtils.setHeight(mDatabind.statusBar, StatusBarUtils.getStatusBarHeight(fragmentActivity))
        }
        // 广告只展示一次；showAd 内部还会过滤：
        // 1. !isTool (非工具模式)
        // 2. !AppState.isVip() (不是VIP)
        if (!AdRecordGuard.hasShown("AD_RECORD_KEY_SLEEP_RECORD_READY")) {
            showAd("睡眠记录准备页")
            // Marked even when showAd filters the ad out for tool mode or VIP, so the key still
            // blocks the ad on later resumes.
            AdRecordGuard.markShown("AD_RECORD_KEY_SLEEP_RECORD_READY")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 无需额外资源释放（权限回调由系统管理）
    }

    // =============================================================
    // 权限处理
    // =============================================================

    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    private val requiredPermissions = arrayOf(Manifest.permission.RECORD_AUDIO)

    /**
     * 启动动态权限申请
     * @return true 若已经发起了请求（调用方可在 UI 上给出加载/提示）
     */
    fun requestPermissions(): Boolean {
        // Returns false if registration has not happened yet; both call sites ignore the result.
        val launcher = permissionLauncher ?: return false
        launcher.launch(requiredPermissions)
        return true
    }

    /**
     * 判断当前是否具备录音权限
     */
    fun hasPermissions(context: Context): Boolean {
        // Holds only when every entry in requiredPermissions is granted; with the single
        // RECORD_AUDIO entry this is one check.
        return requiredPermissions.all { permission ->
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 注册权限回调（需生命周期未进入后期阶段，例如 onCreate/initView）
     */
    fun registerPermissionLauncher(caller: androidx.activity.result.ActivityResultCaller) {
        // The Activity Result API requires this registration before the fragment reaches STARTED,
        // which is why initView calls it.
        permissionLauncher = caller.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result -> onPermissionResult(result) }
    }

    /**
     * 非工具模式且不是VIP时展示广告
     */
    private fun showAd(posLabel: String) {

        // Both conditions must hold; tool mode or VIP skips the ad entirely.
        if (!isTool && !AppState.isVip()) {
            AdManager.create(mActivity).showSceneAd(mActivity, posLabel)
        }
    }

    /**
     * 权限结果回调处理逻辑
     * 1. 全部通过：重新执行录音按钮逻辑
     * 2. 永久拒绝：弹出引导去设置
     * 3. 普通拒绝：提示用户需要权限
     */
    private fun onPermissionResult(result: Map<String, Boolean>?) {
        // Read before the overwrite below, so this holds the outcome of the previous request, not
        // the current one.
        val hasPermanentlyDenied = MmkvStore.getBoolean("neverAskRecordAudio", false)
        if (hasPermanentlyDenied) {
            // Setting this lets the 400ms tip job in onRecordClick skip showing the tip when the
            // result arrives first.
            permanentlyDenied = true
        }
        // 重新检查权限状态以更新永久拒绝标记
        val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            requireActivity(),
            Manifest.permission.RECORD_AUDIO
        )
        // shouldShowRequestPermissionRationale is false after a grant as well as after "don't ask
        // again", so the flag becomes true in both cases. A plain first denial gives rationale
        // true and stores false.
        MmkvStore.putBoolean("neverAskRecordAudio", !showRationale)

        // 无论授权结果如何，都关闭权限说明悬浮窗
        tipJob?.cancel()
        // Covers the case where the 500ms tip is already showing, since cancelling tipJob only
        // stops one that has not fired yet.
        PermissionTipWindow.dismiss()

        if (result == null) return
        // all() is true on an empty map, so an empty result takes the granted branch.
        val granted = result.values.all { it }
        if (granted) {
            // Switches the page as the click path does once the permission is there; re-entering
            // the click path would go through its click throttle and could be dropped.
            recordViewModel.stateLiveData.value = 1
            // Stops the shared music player as recording starts, matching the end of
            // onRecordClick.
            GlobalMusicPlayer.stop()
            return
        }
        // 永久拒绝：引导用户跳转系统设置
        if (hasPermanentlyDenied && !showRationale) {
            val message = getString(R.string.record_audio_dialog_permission_message)
            PermissionUtils.showPermissionTipDialog(mActivity, this, message = message)
        } else {
            ToastUtil.show(mActivity, getString(R.string.record_audio_permission_denied_message))
        }
    }

    // =============================================================
    // 事件代理
    // =============================================================
    /**
     * 视图事件代理：通过 DataBinding 绑定 XML 中的 (view) -> proxyClick.xxx(view)
     */

    inner class ProxyClick {
        /**
         * 返回按钮事件：直接结束自身 Activity
         */
        fun onBack() {
            // Closes the host activity rather than popping a fragment.
            mActivity.finish()
        }

        /**
         * 录音按钮事件：
         * 1. 内部防抖，避免频繁触发
         * 2. 权限校验：
         *    - 未授权 -> 发起系统权限请求（永久拒绝时回调中给出设置引导弹窗）
         *    - 已授权 -> 进入准备录音阶段
         * 3. 状态切换：更新 recordViewModel.stateLiveData = 1，触发上层切页
         */
        fun onRecordClick() {
            // Throttled first, so a double tap cannot launch two permission requests.
            if (!ClickThrottle.allowClickOnce()) return

            val hasPermanentlyDenied = MmkvStore.getBoolean("neverAskRecordAudio", false)

            if (!hasPermissions(mActivity)) {
                // Cleared before launching, so only this request's result can set it and suppress
                // the tip.
                permanentlyDenied = false
                if (hasPermanentlyDenied) {
                    // 之前永久拒绝：仍发起请求，400ms 后若回调未标记永久拒绝则显示引导提示
                    requestPermissions()
                    // This job is not kept in tipJob; the callback silences it only through
                    // permanentlyDenied.
                    lifecycleScope.launch {
                        delay(400)
                        if (!permanentlyDenied) {
                            val message = getString(R.string.record_audio_permission_message)
                            PermissionTipWindow.show(mActivity, message)
                        }
                    }
                } else {
                    // 从未拒绝过，发起动态权限请求
                    requestPermissions()
                    // 延迟显示悬浮窗，确保在系统对话框弹起后显示
                    tipJob = lifecycleScope.launch {
                        // Unlike the branch above, this tip waits 500ms whatever the stored flag;
                        // a result arriving sooner cancels it, a later one dismisses it.
                        delay(500)
                        // Also reached when the request returns immediately with no system dialog,
                        // but onPermissionResult cancels the job first if it runs within 500ms.
                        val message = getString(R.string.record_audio_permission_message)
                        PermissionTipWindow.show(mActivity, message)
                    }
                }
                // Returning leaves the state unchanged; the switch then happens only in
                // onPermissionResult after a grant.
                return
            }
            // Setting 1 on the shared ViewModel is the signal for the page switch.
            recordViewModel.stateLiveData.value = 1
            // Reached only when the permission is already granted.
            GlobalMusicPlayer.stop()
        }

    }

}
