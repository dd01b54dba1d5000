/*
 * Fills an about-us screen. initData shows the ICP record line, the app name and the version, and
 * binds the setting items passed in to the recycler view when that list is non-empty. initView
 * attaches the back handler, which finishes the host activity, and makes the status bar
 * transparent.
 */
package com.common.setting.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.common.setting.R
import com.common.setting.databinding.ToolFragmentAboutUsBinding
import com.garrilix.common.helper.IcpHelper
import com.garrilix.mvvm.base.BaseDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppNameHelper
import unnamed.MineBean
import unnamed.SettingsBinder
import unnamed.setTransparentStatusBar
import unnamed.versionName

/**
 * 功能： 关于我们
 */
class AboutUsFragment(private val aboutList: List<MineBean.SettingItem>) : BaseDbFragment<BaseViewModel, ToolFragmentAboutUsBinding>() {

    inner class BackClickHandler {
        fun onBackClick() {
            mActivity.finish()
        }
    }

    override fun initData() {
        super.initData()
        // With no ICP number, the record line is removed from the layout (GONE); otherwise it
        // shows the bei_an_str prefix followed by the number.
        if (!TextUtils.isEmpty(IcpHelper.icpNumber())) {
            mDatabind.recordNumberText.visibility = View.VISIBLE
            mDatabind.recordNumberText.text = getString(R.string.bei_an_str) + IcpHelper.icpNumber()
        } else {
            mDatabind.recordNumberText.visibility = View.GONE
        }

        mDatabind.titleText.text = AppNameHelper.getAppName()
        // A versionName of 1.2.0, for example, is shown as 当前版本：v1.2.0.
        mDatabind.versionText.text = "当前版本：v" + requireContext().versionName()
        // An empty list hides the recycler view instead of binding nothing.
        if (aboutList.isNotEmpty()) {
            mDatabind.recyclerView.visibility = View.VISIBLE
            SettingsBinder.bindUserSettings(this@AboutUsFragment, mActivity, aboutList, mDatabind.recyclerView)
        } else {
            mDatabind.recyclerView.visibility = View.GONE
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setHandler(BackClickHandler())
        initStatusBar()
    }

    private fun initStatusBar() {
        mActivity.setTransparentStatusBar()
    }

    override fun layoutId(): Int {
        return R.layout.tool_fragment_about_us
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
