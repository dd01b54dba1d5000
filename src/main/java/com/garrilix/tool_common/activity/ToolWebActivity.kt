/*
 * Hosts a full-screen WebView that shows a bundled HTML page and bridges it to native code.
 * `setupWebView` installs this activity as the download handler, a `WalkJsInterface` exposed to
 * page scripts as `android`, and a loading listener that writes each started or finished URL into
 * `currentUrl`. The switch-manage callback in `initView` reads `currentUrl` and reloads the index
 * page when it no longer matches the stored ip and port. `finish` walks back through WebView
 * history before the activity really closes. The WebView's pause, resume and destroy follow the
 * activity lifecycle.
 */
package com.garrilix.tool_common.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.DownloadListener
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.common.setting.ui.fragment.ToolLogOutFragment
import com.garrilix.common.app.appState
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.switch_manage.helper.SwitchManageHelper
import com.garrilix.tool_common.R
import com.garrilix.tool_common.databinding.ActivityToolWebBinding
import com.garrilix.tool_common.jsinterface.WalkJsInterface
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.Logger
import unnamed.SwitchManagePrefs
import unnamed.WebLoadingListener
import unnamed.WindowHelper

class ToolWebActivity : BaseDbActivity<BaseViewModel, ActivityToolWebBinding>(), DownloadListener {

    /**
     * Holds the page last reported by the loading listener, or the index path set by
     * `loadIndexPage`; the switch callback compares it with the stored ip and port.
     */
    private var currentUrl: String? = ""

    // Static method to get & set currentUrl
    companion object {


        /**
         * Receives commands from `WalkJsInterface`; only the exact string "jumpToDestroyAccount"
         * has an effect, opening `ToolLogOutFragment`, and any other value or null is ignored.
         */
        private fun handleJsCommand(activity: ToolWebActivity, command: String?) {
            if (TextUtils.equals(command, "jumpToDestroyAccount")) {
                BaseReplaceFragmentActivity.start(ToolLogOutFragment(), activity)
            }
        }



        fun getCurrentUrl(activity: ToolWebActivity): String? = activity.currentUrl

        fun setCurrentUrl(activity: ToolWebActivity, url: String?) {
            activity.currentUrl = url
        }

        fun restoreIndexPage(activity: ToolWebActivity) {
            activity.loadIndexPage()
        }
    }


    private fun openInBrowser(url: String) {
        val webPage = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webPage).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
        }
        startActivity(intent)
    }


    /**
     * Sets `currentUrl` before loading, so the switch check sees the index path even before the
     * page-start callback fires.
     */
    private fun loadIndexPage() {
        currentUrl = "file:///android_asset/h5/index.html"
        Logger.d("网页链接", currentUrl.toString())
        mDatabind.jlWebView.loadUrl(currentUrl ?: "")
    }

    private fun setupWebView() {
        mDatabind.jlWebView.apply {
            activity = this@ToolWebActivity
            setDownloadListener(this@ToolWebActivity)

            // The interface is built on the same WebView it is registered on, and its commands are
            // routed back into this activity's companion handler.
            val jsInterface = WalkJsInterface(this.activity as AppCompatActivity, mDatabind.jlWebView).apply {
                setCommandHandler { command -> handleJsCommand(this@ToolWebActivity, command) }
            }

            // Registered before `initView` loads the first page, since a JavaScript interface
            // becomes visible to scripts only from the next page load.
            addJavascriptInterface(jsInterface, "android")

            setWebLoadingListener(object : WebLoadingListener {
                override fun onPageStarted(webView: WebView, url: String?, favicon: Bitmap?) {
                    setCurrentUrl(this@ToolWebActivity, url)
                    Logger.d("ToolWebActivity","onPageStarted  $url")
                }

                override fun onPageFinished(webView: WebView?, url: String?, p2: String?) {
                    setCurrentUrl(this@ToolWebActivity, url)
                    Logger.d("ToolWebActivity","onPageFinished  $url")
                }

                override fun onReceivedTitle(p0: WebView?, p1: String?) {

                }

                override fun onReceivedError(p0: WebView?, p1: WebResourceRequest?, p2: WebResourceError?) {

                }

                override fun onProgressChanged(webView: WebView, p1: Int) {

                }

                override fun onReceivedHttpError(
                    p0: WebView?,
                    p1: WebResourceRequest?,
                    p2: WebResourceResponse?
                ) {

                }

            })
        }
    }

    override fun finish() {
        // A null `exitFlag` makes the comparison false, so the activity closes instead of going
        // back; closing also resets the flag to false for the next use.
        if (mDatabind.jlWebView.canGoBack() && appState().exitFlag.value==false) {
            mDatabind.jlWebView.goBack()
        } else {
            appState().exitFlag.value=false
            super.finish()
        }
    }



    override fun initView(savedInstanceState: Bundle?) {

        SwitchManageHelper.getInstance().init(this) {
            val ip: String = SwitchManagePrefs.getToolIpAddress(this) ?: ""
            val port: String = SwitchManagePrefs.getCurrentPort(this) ?: ""
            val currentUrl: String? = getCurrentUrl(this)
            if (currentUrl?.contains(ip) != true || currentUrl?.contains(port) != true) {
                restoreIndexPage(this)
            }
        }
        setupWebView()
        com.blankj.utilcode.util.KeyboardUtils.fixAndroidBug5497(this.window)
        // Runs after `setupWebView`, so the listener and JS bridge are already in place when the
        // first page starts.
        loadIndexPage()
    }

    override fun layoutId(): Int = R.layout.activity_tool_web

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Yields a one-element array only when the result is `RESULT_OK` and carries a data
        // string; otherwise `handleFileResult` receives null.
        val results = data?.dataString?.let { dataString ->
            if (resultCode == Activity.RESULT_OK && data != null) {
                arrayOf(Uri.parse(dataString))
            } else {
                null
            }
        }
        mDatabind.jlWebView.handleFileResult(results)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.let {
            if (it.isShowing) {
                it.hide()
            }
        }

        WindowHelper.setup(this)
    }

    override fun onDestroy() {
        // The WebView is torn down before `super.onDestroy()`.
        mDatabind.jlWebView.apply {
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }

    /**
     * Downloads never happen inside the WebView; any non-empty URL is handed to an external
     * browsable activity through `ACTION_VIEW`.
     */
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        if (!TextUtils.isEmpty(url)) {
            openInBrowser(url!!)
        }
    }

    override fun onPause() {
        super.onPause()
        mDatabind.jlWebView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mDatabind.jlWebView.onResume()
    }
}
