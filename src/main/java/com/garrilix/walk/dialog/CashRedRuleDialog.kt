/*
 * Shows withdrawal rules from a URL in a WebView created at runtime, and enables the confirm
 * button only after the page has loaded and a three-second countdown has run. onCreate sets the
 * starting label and builds the WebView. onPageFinished starts the countdown, and the flag limits
 * it to a single run. The click listener that calls confirmCallback and dismisses is attached only
 * when the countdown ends. onDestroy detaches and destroys the WebView.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.garrilix.common.webview.JLWebView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActionCallback
import unnamed.Logger
import unnamed.WebLoadingListener

/**
 * 红包提现规则弹窗
 * 使用 JLWebView 加载规则链接，底部有 3 秒倒计时按钮。
 */
@SuppressLint("ViewConstructor")
class CashRedRuleDialog(
    private val activity: Activity,
    private val url: String,
    private val confirmCallback: ActionCallback<Unit>,
) : CenterPopupView(activity), WebLoadingListener {

    private var webView: JLWebView? = null
    private var webContainer: FrameLayout? = null
    /**
     * Set by the first countdown; onPageFinished can fire again on redirects or reloads, and later
     * calls then return without starting a second loop.
     */
    private var countdownStarted = false

    override fun onCreate() {
        super.onCreate()
        // The label shows the full three seconds while the page is still loading, so the first
        // countdown tick does not change it visibly.
        findViewById<TextView>(R.id.okBtn).text = "我已经知晓(3)"
        initWebView()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_cash_red_rule

    override fun getPopupWidth(): Int = 0
    override fun getPopupHeight(): Int = 0

    private fun initWebView() {
        // The WebView is built in code and placed into this container from the layout, not
        // declared in the layout itself.
        webContainer = findViewById(R.id.ruleWebView)
        webView = JLWebView(activity)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        webView?.setLayoutParams(layoutParams)
        webView?.loadUrl(url)
        webView?.setWebLoadingListener(this)
        Logger.d("CashRedRuleDialog", "loadUrl = $url")
        // The container is emptied first, so it only ever holds this one WebView.
        webContainer?.removeAllViews()
        webContainer?.addView(webView)
    }

    override fun onPageFinished(view: WebView?, url: String?, title: String?) {
        startCountdown()
    }

    private fun startCountdown() {
        lifecycleScope.launch {
            if (countdownStarted) return@launch
            countdownStarted = true
            val btnOk = findViewById<TextView>(R.id.okBtn)
            var seconds = 3
            // Worked through: the label shows 3, then 2, then 1, each for one second, so the plain
            // label and the click listener appear about three seconds after load.
            while (seconds > 0) {
                btnOk.text = "我已经知晓($seconds)"
                delay(1000)
                seconds--
            }
            btnOk.text = "我已经知晓"
            btnOk.setOnClickListener {
                confirmCallback.invoke()
                this@CashRedRuleDialog.dismiss()
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {}
    override fun onProgressChanged(view: WebView?, progress: Int) {}
    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {}

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is removed from its parent before destroy(), and the reference is cleared so
        // nothing uses the destroyed view afterwards.
        webView?.let {
            it.parent?.let { parent ->
                (parent as ViewGroup).removeView(it)
            }
            it.destroy()
        }
        webView = null
    }
}
