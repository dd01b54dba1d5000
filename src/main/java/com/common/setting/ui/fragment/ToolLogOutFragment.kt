/*
 * Runs the account-cancellation screen. It loads a notice page into a WebView from the URL stored
 * under the "注销" key. Its click proxy toggles a check flag, asks for confirmation and then has the
 * view model request clearing the user. When userData emits, a success dialog appears; its
 * callback wipes local settings, logs out, clears internal cache, files and databases, and opens
 * the login screen. A finished page load sets logOutResult to true, and the other WebView
 * callbacks do nothing.
 */
package com.common.setting.ui.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.blankj.utilcode.util.CleanUtils
import com.common.setting.R
import com.common.setting.databinding.ToolFragmentLogOutBinding
import com.common.setting.ui.viewmodel.LogOutViewModel
import com.hjq.bar.TitleBar
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.app.AppNavigator
import com.garrilix.jxcd.ui.dialog.LogOutSuccessDialog
import com.garrilix.jxcd.ui.dialog.LogOutTipsDialog
import com.garrilix.mvvm.base.BaseDbFragment
import java.util.Objects
import unnamed.AppManager
import unnamed.ConfigHolder
import unnamed.MmkvStore
import unnamed.WebLoadingListener
import unnamed.setDarkStatusBar

/**
 * 功能： 注销
 */
class ToolLogOutFragment : BaseDbFragment<LogOutViewModel, ToolFragmentLogOutBinding>(), WebLoadingListener {

    inner class ProxyClick {

        fun onToggleCheck() {
            // Null counts as unchecked: null or false becomes true, and true becomes false.
            mViewModel.clearSuccess.value = mViewModel.clearSuccess.value != true
        }

        fun toClearUser() {
            activity?.let { activity ->
                LogOutTipsDialog(activity) {
                    // The clear request is sent only from the confirmation dialog's callback, not
                    // directly from the click.
                    mViewModel.requestClearUser()
                }.show()
            }
        }

        fun close() {
            activity?.finish()
        }
    }

    override fun initData() {
        super.initData()
        // ToolMineFragment writes this key from its config's destroyLink; if the key was never
        // written, an empty URL is loaded.
        mDatabind.webView.loadUrl(MmkvStore.getString("注销", ""))
        mDatabind.webView.setWebLoadingListener(this)
    }

    // 成功逻辑
    private fun onLogOutSuccess(objects: Objects?) {
        activity?.let {
            LogOutSuccessDialog(it) {
                ConfigHolder.config.setNewConfig(false)
                // The guide flag is written after clear, because writing it before would let clear
                // erase it.
                MmkvStore.clear()
                MmkvStore.putBoolean("KEY_SHOW_GUIDE", true)
                AppManager.getInstance().logout()
                CleanUtils.cleanInternalCache()
                CleanUtils.cleanInternalFiles()
                CleanUtils.cleanInternalDbs()
                AppNavigator.instance.openLogin(mActivity)
            }.show()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        mViewModel.userData.observe(viewLifecycleOwner) {
            onLogOutSuccess(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun layoutId(): Int {
        return R.layout.tool_fragment_log_out
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 绑定VM和Click
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())

        activity?.let { activity ->
            val window = activity.window
            window.statusBarColor = Color.parseColor("#171720")
            activity.setDarkStatusBar()
        }

        // 设置标题栏点击
        mDatabind.titleBar.titleBar.setTitle("注销提醒")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            // 标题栏的返回按钮
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
    }

    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {}

    override fun onLoadResource(webView: WebView?, url: String?) {}

    override fun onPageFinished(webView: WebView?, url: String?, title: String?) {
        // This is the only WebView callback with an effect, so load errors leave logOutResult
        // unchanged.
        mViewModel.logOutResult.value = true
    }

    override fun onReceivedError(webView: WebView?, request: WebResourceRequest?, error: WebResourceError?) {}

    override fun onReceivedHttpError(webView: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {}

    override fun onProgressChanged(webView: WebView?, newProgress: Int) {}
}
