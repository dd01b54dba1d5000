/*
 * Binds lists of setting items to a RecyclerView through a ToolSettingAdapter and routes taps by
 * item title. Each public bind method first caches a logout URL in MmkvStore under one fixed key.
 * It then sets a vertical LinearLayoutManager, the adapter, the data and a click listener.
 * bindSettings forwards taps to handleSettingClick, and bindUserSettings forwards them to
 * handleUserSettingClick. Each handler calls SettingUtil for known titles and otherwise opens the
 * item's URL in WebViewActivity.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.setting.R
import com.common.setting.ui.adapter.ToolSettingAdapter
import com.game.home.utils.SettingUtil
import com.garrilix.common.webview.WebViewActivity

object SettingsBinder {

    /**
     * 处理用户设置项点击事件
     */
    private fun handleUserSettingClick(
        userSettingAdapter: ToolSettingAdapter,
        fragment: Fragment,
        activity: AppCompatActivity,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // 判断是否点击的名称
        val name = userSettingAdapter.data[i].title
        // Titles are matched by exact string equality. The logout label is the fixed prefix joined
        // with the current app name, and any other title opens the item's URL.
        when (name) {
            "版本更新", "更新版本" -> SettingUtil.getNewVersion(fragment)
            "关于我们" -> SettingUtil.showAboutUs(activity)
            "注销" + AppNameHelper.getAppName() -> SettingUtil.showLogOutPage(activity)
            "撤回隐私协议授权" -> SettingUtil.toUserAgreement(activity)
            "清除缓存" -> {
                // The TextView is looked up inside the tapped row, so clearCache gets that row's
                // cache label.
                val tvCache = view.findViewById<TextView>(R.id.tv_cache)
                SettingUtil.clearCache(activity, tvCache)
            }

            else -> WebViewActivity.start(
                activity,
                userSettingAdapter.data[i].url,
                userSettingAdapter.data[i].title, true
            )
        }
    }

    /**
     * 处理设置项点击事件（统一逻辑）
     */
    private fun handleSettingClick(
        userSettingAdapter: ToolSettingAdapter,
        fragment: Fragment, activity: AppCompatActivity,
        aboutUsList: List<MineBean.SettingItem>,
        settingList: List<MineBean.SettingItem>,
        adapter: BaseQuickAdapter<*, *>, view: View, i: Int
    ) {
        // The title of the tapped position selects the action. The about-us and settings branches
        // pass their sub-lists to SettingUtil.
        val itemName = userSettingAdapter.data[i].title

        // 根据名字判断
        when (itemName) {
            "关于我们" -> {  // 关于我们
                // Unlike the user-setting handler, this about-us branch passes the aboutUsList
                // captured at bind time.
                SettingUtil.showAboutUs(activity, aboutUsList)
                return
            }
            "设置" -> {
                SettingUtil.showToolSetting(activity, settingList)
                return
            }
            "注销账户", "注销账号" -> {
                SettingUtil.showLogOutPage(activity)
                return
            }
            "清除缓存" -> {
                // This handler reads tv_more from the tapped row, not tv_cache as the user-setting
                // handler does.
                val tv = view.findViewById<TextView>(R.id.tv_more)
                SettingUtil.clearCache(activity, tv)
                return
            }
            "更新版本", "版本更新" -> {
                SettingUtil.getNewVersion(fragment)
                return
            }
            "撤回隐私协议授权" -> {
                SettingUtil.toUserAgreement(activity)
                return
            }
            else -> {
                // Every branch returns right after its action, so only one action runs per tap.
                WebViewActivity.start(activity, userSettingAdapter.data[i].url, userSettingAdapter.data[i].title, true)
                return
            }
        }
    }

    /**
     * 绑定设置数据
     */
    fun bindSettings(
        fragment: Fragment, activity: AppCompatActivity,
        recyclerView: RecyclerView, dataList: List<MineBean.SettingItem>,
        aboutUsList: List<MineBean.SettingItem>,
        settingList: List<MineBean.SettingItem>
    ) {
        // 缓存注销账户的 URL
        dataList.forEach { item ->
            if (item.title.contains("注销")) {
                // Each match overwrites the same key, so the last matching item wins.
                MmkvStore.putString("注销", item.url)
            }
        }
        // 缓存注销账户的 URL
        aboutUsList.forEach { item ->
            if (item.title.contains("注销")) {
                MmkvStore.putString("注销", item.url)
            }
        }
        // settingList is scanned last, so its match overrides the others. For example, if dataList
        // and settingList both hold a logout item, settingList's URL is what ends up stored.
        settingList.forEach { item ->
            if (item.title.contains("注销")) {
                MmkvStore.putString("注销", item.url)
            }
        }
        //设置数据绑定
        val userSettingAdapter = ToolSettingAdapter()
        // A new adapter and layout manager are created on every call, replacing any earlier
        // binding on this RecyclerView.
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = userSettingAdapter
        // 设置数据源
        if (dataList.isNotEmpty()) {
            // For an empty dataList, setList is skipped and the adapter keeps its initial data.
            userSettingAdapter.setList(dataList)
        }
        // 设置点击事件
        userSettingAdapter.setOnItemClickListener { adapter, view, i ->
            // 在这里处理点击事件
            handleSettingClick(
                userSettingAdapter,
                fragment,
                activity,
                aboutUsList,
                settingList,
                adapter,
                view,
                i
            )
        }
    }

    /**
     * Binds the user-settings list. It caches the logout URL only for an exact title match, and it
     * always sets the list even when it is empty.
     */
    fun bindUserSettings(
        fragment: Fragment, activity: AppCompatActivity,
        dataList: List<MineBean.SettingItem>, recyclerView: RecyclerView
    ) {
        // 缓存注销账户的 URL
        dataList.forEach { item ->
            if (item.title == "注销" + AppNameHelper.getAppName()) {
                // Unlike bindSettings, which uses contains, this matches only the exact logout
                // label for the current app name.
                MmkvStore.putString("注销", item.url)
            }
        }
        // 初始化适配器
        val usersettingAdapter = ToolSettingAdapter()
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = usersettingAdapter
        // 设置数据源
        usersettingAdapter.setList(dataList)
        // 设置点击事件
        usersettingAdapter.setOnItemClickListener { adapter, view, i ->
            // 在这里处理点击事件
            this.handleUserSettingClick(
                usersettingAdapter,
                fragment,
                activity,
                adapter,
                view,
                i
            )
        }
    }

}
