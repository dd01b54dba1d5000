/*
 * Shows a list of setting rows that are handed in at construction, and reacts to a tapped row by
 * its title. The rows are stored in the fragment arguments and read back from them on every access
 * through settingList. initView gives the layout its back handler and calls PageHelper.setupPage
 * on the host activity. initData shows the list only when rows exist. Three titles start their own
 * SettingUtil action; any other tapped row opens its url in WebViewActivity.
 */
package com.common.setting.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.setting.R
import com.common.setting.databinding.ToolFragmentSettingBinding
import com.common.setting.ui.adapter.ToolSettingAdapter
import com.game.home.utils.SettingUtil
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.MineBean
import unnamed.PageHelper

class ToolSettingFragment() : BaseDbFragment<BaseViewModel, ToolFragmentSettingBinding>() {

    /** The rows ride in the arguments, so the page the system re-creates still has them. */
    constructor(settingList: List<MineBean.SettingItem>) : this() {
        // The rows are copied into an ArrayList because Bundle.putSerializable takes a
        // Serializable, and the List type is not declared as one.
        arguments = Bundle().apply { putSerializable(KEY_ROWS, ArrayList(settingList)) }
    }

    /**
     * Missing arguments or a stored value of another type give an empty list, so a fragment built
     * with the no-argument constructor shows no rows. The unchecked cast does not check element
     * types.
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    private val settingList: List<MineBean.SettingItem>
        get() = arguments?.getSerializable(KEY_ROWS) as? List<MineBean.SettingItem> ?: emptyList()

    /**
     * Built on first use, which comes from setupRecyclerView.
     */
    private val settingAdapter: ToolSettingAdapter by lazy {
        ToolSettingAdapter()
    }

    override fun layoutId(): Int = R.layout.tool_fragment_setting

    override fun initView(savedInstanceState: Bundle?) {
        // The layout binding receives this handler as its click variable.
        mDatabind.click = BackHandler()
        openHostPage()
    }

    private fun setupRecyclerView() {
        mDatabind.recyclerView.setVisibility(View.VISIBLE)
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        mDatabind.recyclerView.adapter = settingAdapter
        // setList replaces the adapter's data, so a position in onItemClick indexes these same
        // rows.
        settingAdapter.setList(settingList)
        settingAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(
                adapter,
                view,
                position
            )
        }
    }

    private fun openHostPage() {
        PageHelper.setupPage(mActivity)
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Titles are matched by exact string equality, so a title with other text falls through to
        // the web page.
        val title: String = settingAdapter.data.get(position).title
        when (title) {
            "注销账户", "注销账号" -> {
                SettingUtil.showLogOutPage(mActivity)
                return
            }

            "清除缓存" -> {
                // clearCache receives the tapped row's own tv_more TextView.
                SettingUtil.clearCache(mActivity, view.findViewById<TextView>(R.id.tv_more))
                return
            }

            "撤回隐私协议授权" -> {
                SettingUtil.toUserAgreement(mActivity)
                return
            }

            else -> {}
        }
        // Reached only when no special title matched. The row's url and title are read again at
        // the same position.
        WebViewActivity.start(
            activity, settingAdapter.data.get(position).url, settingAdapter.data.get(position).title, true
        )
    }

    override fun initData() {
        super.initData()
        // When the list is empty, setupRecyclerView never runs, so no adapter or click listener is
        // attached.
        if (settingList.isNotEmpty()) {
            setupRecyclerView()
        } else {
            mDatabind.recyclerView.setVisibility(View.GONE)
        }
    }

    /**
     * The class is inner, so finishHost can reach the fragment's mActivity.
     */
    inner class BackHandler() {
        fun finishHost() {
            mActivity.finish()
        }
    }

    companion object {
        /**
         * This key is shared by the constructor that writes the rows and the getter that reads
         * them.
         */
        private const val KEY_ROWS = "setting_rows"
    }
}
