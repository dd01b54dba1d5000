package com.garrilix.common.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

/** The in-app browser: a title bar (back closes) over a JLWebView showing the "Url" extra. */
class WebViewActivity : AppCompatActivity() {

    lateinit var webView: JLWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleBar = TitleBar(this).setTitle(intent.getStringExtra("Title") ?: "")
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) = finish()
        })
        // File picks on the page start from this activity.
        webView = JLWebView(this).also { it.activity = this }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // A 48 dp bar converted to px: at density 3.0 that is 144 px.
            addView(titleBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (48 * resources.displayMetrics.density).toInt()))
            // Height 0 with weight 1 gives the web view all the height left below the bar.
            addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        webView.loadUrl(intent.getStringExtra("Url") ?: "")
    }

    override fun onDestroy() {
        // The web view's resources are released while the activity is still being torn down.
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity?, url: String, title: String, isShowClose: Boolean) {
            // A null activity starts nothing.
            activity ?: return
            activity.startActivity(Intent(activity, WebViewActivity::class.java)
                .putExtra("Url", url).putExtra("Title", title).putExtra("isShowClose", isShowClose))
        }
    }
}
