/*
 * Exposes step counts to the web page and pushes live updates into it. Construction starts
 * `TodayStepService` and binds to it. Once connected, a loop on the activity's `lifecycleScope`
 * reads today's step count every 5 seconds, adds `AppState.stepOffset`, caches the sum in
 * `todayStep` and MMKV, and calls the page's `refreshStepData`. Page scripts can also pull history
 * with `getSteps`, read the cached value with `getTodayStepData`, or open the recall dialog. The
 * binding is dropped when the activity reaches `ON_DESTROY`.
 */
package com.garrilix.tool_common.jsinterface

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.common.setting.ui.destroy.RecallAuthDialog
import com.garrilix.common.app.AppState
import com.garrilix.common.webview.BaseJsInterface
import com.belrofen.step.lib.IStepService
import com.belrofen.step.lib.StepServiceStarter
import com.belrofen.step.lib.TodayStepService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.Logger
import unnamed.MmkvStore

/**
 * 向网页提供计步数据的 JsInterface
 */
class WalkJsInterface(
    private val activity: AppCompatActivity,
    private val webView: WebView
) : BaseJsInterface(activity) {

    companion object {
        private const val TAG = "WalkJsInterface"
    }

    /**
     * Stays null until `onServiceConnected` runs; calls made before that see no service.
     */
    private var stepService: IStepService? = null
    /**
     * Last pushed count, starting at 0; `saveDayStep` uses it to skip redundant writes.
     */
    private var todayStep = 0

    init {
        startStepService()
    }

    private fun startStepService() {
        StepServiceStarter.start(AppState.application)
        val intent = Intent(activity, TodayStepService::class.java)
        // A failing `startService` call is only printed, and the bind below still goes ahead.
        runCatching { activity.startService(intent) }
            .onFailure { it.printStackTrace() }
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                stepService = IStepService.Stub.asInterface(service)
                // The flag, defaulting to true when unset, is read once at connection; if it is
                // false, no update loop is started for this connection.
                if (MmkvStore.getBoolean("手机计步",true)) {
                    activity.lifecycleScope.launch {
                        // 每 5 秒刷新一次网页中的步数
                        repeat(Int.MAX_VALUE) {
                            try {
                                stepService?.let {
                                    // Only `RemoteException` is caught, so one failed read skips
                                    // that tick and the loop carries on after the delay.
                                    val step = it.getTodayStep()
                                    val offset = AppState.stepOffset

                                    // 添加偏移量计算
                                    val adjustedStep = step + offset

                                    saveDayStep(adjustedStep)
                                    // `todayStep` equals `adjustedStep` after `saveDayStep`, so
                                    // the page receives a string value such as
                                    // {"today_step":"1250"}.
                                    val data = "{\"today_step\":\"$todayStep\"}"
                                    // The page function is called on every tick, even when the
                                    // count has not changed.
                                    webView.loadUrl("javascript:refreshStepData($data)")
                                    Logger.d(TAG, "step_data:$adjustedStep,$data")
                                }
                            } catch (e: RemoteException) {
                                e.printStackTrace()
                            }
                            delay(5 * 1000)
                            // Checked after each delay, so switching the flag off stops the loop
                            // within about one interval; otherwise the loop ends when
                            // `lifecycleScope` is cancelled during `delay`.
                            if (!MmkvStore.getBoolean("手机计步",true)) {
                                // Ends this loop alone once the setting is switched off.
                                return@launch
                            }
                        }
                    }
                }
            }

            override fun onServiceDisconnected(name: ComponentName) {
            }
        }
        // `BIND_AUTO_CREATE` creates the service if it is not already running.
        activity.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        // Unbound when the activity goes, so the service stays bound to no dead screen.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) activity.unbindService(connection)
        })
    }

    private fun saveDayStep(currentTodayStep: Int) {
        // Equal counts skip the MMKV write; only a changed value is persisted.
        if (todayStep == currentTodayStep) return
        todayStep = currentTodayStep
        MmkvStore.putInt("KEY_DAY_STEP", currentTodayStep)
    }


    private fun showRecallAuthDialog() {
        RecallAuthDialog.show(activity)

    }

    /**
     * 从计步服务查询自 startDate 起的步数数据
     */
    @JavascriptInterface
    fun getSteps(startDate: String, days: Int): String? {
        var data: String? = "[]"
        try {
            // When the service is not yet bound, the safe call yields null, so the page gets null
            // rather than the initial "[]".
            data = stepService?.getStepHistory(startDate, days)
            Logger.d(TAG, "any scope steps:$data")

        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            Logger.d(TAG, "any scope steps error:${throwable.localizedMessage}")
        }
        return data
    }

    @JavascriptInterface
    fun getTodayStepData(): String {
        // Reads the persisted value, so it returns 0 until a count has been saved; it answers even
        // when the service is not connected.
        return "{\"today_step\":\"${MmkvStore.getInt("KEY_DAY_STEP", 0)}\"}"
    }


    @JavascriptInterface
    override fun recallAuth() {
        Logger.d(TAG, "recallAuth called!")
        // Bridge methods are called off the main thread, so showing the dialog is posted to the UI
        // thread.
        activity.runOnUiThread {
            showRecallAuthDialog()
        }
    }


}
