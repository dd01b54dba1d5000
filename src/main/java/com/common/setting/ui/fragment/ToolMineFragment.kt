/*
 * Loads the mine-page config through the view model. The callback saves the SDK name list and the
 * cancellation link to MMKV. It then fills in the avatar, nickname and user ID, and binds three
 * setting lists into one recycler view. A null config falls back to empty strings and empty lists
 * throughout.
 */
package com.common.setting.ui.fragment

import android.os.Bundle
import android.util.Log
import com.common.setting.R
import com.common.setting.databinding.FragmentToolMineBinding
import com.common.setting.ui.viewmodel.SettingViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import unnamed.AppManager
import unnamed.ImageLoader
import unnamed.MmkvStore
import unnamed.SettingsBinder
import unnamed.setLightStatusBar
import unnamed.setTransparentStatusBar
import unnamed.toJson

/**
 * 功能： 我的
 */
class ToolMineFragment : BaseDbFragment<SettingViewModel, FragmentToolMineBinding>() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_tool_mine
    }

    override fun initData() {
        super.initData()
        mViewModel.requestMine { config ->
            Log.e("devuser", "获取数据:" + toJson(config))
            val name = config?.sdkNames() ?: ""
            MmkvStore.putString("第三方SDK列表", name)
            // The destroy link is written under two keys; "注销" is the one ToolLogOutFragment reads
            // to load its page.
            val link = config?.destroyLink() ?: ""
            MmkvStore.putString("注销", link)

            val destroyLink = config?.destroyLink() ?: ""
            MmkvStore.putString("KEY_DESTROY_ACCOUNT_LINK", destroyLink)
            ImageLoader.loadCircle(mActivity, config?.avatar() ?: "", mDatabind.userInfo.avatarView)
            mDatabind.userInfo.nameView.text =
                if (config?.nickname().isNullOrBlank()) "游客" else "${config?.nickname()}"
            mDatabind.userInfo.idView.text = "用户ID：${AppManager.getInstance().readUid()}"
            SettingsBinder.bindSettings(
                this@ToolMineFragment,
                mActivity,
                mDatabind.recyclerView,
                config?.mineList() ?: listOf(),
                config?.userList() ?: listOf(),
                config?.appList() ?: listOf()
            )
        }
    }

    /**
     * The transparent call comes first and the light status bar call second, so the light styling
     * is applied last.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 透明状态栏
        mActivity.setTransparentStatusBar()
        //黑色状态栏
        mActivity.setLightStatusBar()
    }
}
