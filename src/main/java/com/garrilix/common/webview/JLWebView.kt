package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.WebLoadingListener

/**
 * The app's web view: JavaScript and DOM storage on, page events to a WebLoadingListener, and a
 * page's file pick started from [activity], whose result comes back through [handleFileResult].
 */
@SuppressLint("SetJavaScriptEnabled")
class JLWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    /**
     * The web view starts a page's file pick from this activity; while it is null, file pick
     * requests are refused.
     */
    var activity: Activity? = null
    private var loadingListener: WebLoadingListener? = null
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                loadingListener?.onPageStarted(view, url, favicon)
            }

            override fun onLoadResource(view: WebView, url: String?) {
                loadingListener?.onLoadResource(view, url)
            }

            // The title is read from the view as the page finishes and is passed along with the
            // URL.
            override fun onPageFinished(view: WebView, url: String?) {
                loadingListener?.onPageFinished(view, url, view.title)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                loadingListener?.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                loadingListener?.onReceivedHttpError(view, request, errorResponse)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                loadingListener?.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                loadingListener?.onReceivedTitle(view, title)
            }

            override fun onShowFileChooser(
                view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams
            ): Boolean {
                // Returning false means the WebView gets no chooser and the callback is left
                // unused.
                val host = activity ?: return false
                // Only one pick can be pending. An earlier one is answered with null (cancelled)
                // before it is replaced, so it doesn't wait forever.
                fileCallback?.onReceiveValue(null)
                fileCallback = callback
                // The chooser's result comes back to the host under FILE_CHOOSER_REQUEST and
                // reaches the page only through handleFileResult.
                host.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST)
                return true
            }
        }
    }

    fun setWebLoadingListener(listener: WebLoadingListener?) {
        loadingListener = listener
    }

    /** Hands the picked files (null when cancelled) to the page's pending file pick. */
    fun handleFileResult(results: Array<Uri>?) {
        fileCallback?.onReceiveValue(results)
        // Cleared so one pick is answered once. A later call with nothing pending does nothing.
        fileCallback = null
    }

    companion object {
        const val FILE_CHOOSER_REQUEST = 0x5A1
    }
}
