/*
 * Entry points for the settings area. The tool-settings, logout and about pages are opened by
 * hosting a fragment in BaseReplaceFragmentActivity. The object also clears the cache, shows a
 * dialog that leads to the system app-details page, and checks for a new version. Version checks
 * go through one lazily created SettingViewModel that lives as long as this singleton.
 */
package com.game.home.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.common.setting.ui.dialog.WithdrawPrivacyDialog
import com.common.setting.ui.fragment.AboutUsFragment
import com.common.setting.ui.fragment.ToolLogOutFragment
import com.common.setting.ui.fragment.ToolSettingFragment
import com.common.setting.ui.viewmodel.SettingViewModel
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup

import unnamed.ToastUtils2
import unnamed.ClickThrottle
import unnamed.CacheDataManager
import unnamed.MineBean
import unnamed.AppUpdateHelper
import unnamed.AppInfoUtil

object SettingUtil {
    /**
     * Created on the first getNewVersion call and then reused for every later check.
     */
    private val settingViewModel: SettingViewModel by lazy {
        SettingViewModel()
    }

    /**
     * 获取工具相关设置界面跳转界面
     */
    fun showToolSetting(act: AppCompatActivity, linkBean: List<MineBean.SettingItem>) {
        BaseReplaceFragmentActivity.start(
            ToolSettingFragment(
                linkBean
            ), act
        )
    }

    /**
     * 获取注销跳转界面
     */
    fun showLogOutPage(act: AppCompatActivity) {
        BaseReplaceFragmentActivity.start(
            ToolLogOutFragment(), act
        )
    }

    /**
     * tv:不为空时，清除后赋值缓存大小
     */
    fun clearCache(act: AppCompatActivity, tv: TextView?) {
        // Any exception from clearing or from reading the size is caught and only printed. If the
        // size read throws, the success toast has already shown but tv keeps its old text.
        try {
            CacheDataManager.clearAllCache(act)
            ToastUtils2.show("清除成功")
            tv?.apply {
                text = CacheDataManager.getTotalCacheSize(act) + "MB"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun toUserAgreement(act: Activity) {
        // Returns early on repeated taps, so rapid clicks do not stack several dialogs.
        if (!ClickThrottle.allowClickOnce()) {
            return
        }
        val view =
            XPopup.Builder(act).asCustom(
                WithdrawPrivacyDialog(
                    act
                ) {
                    // Runs when the dialog's callback fires. It opens the system details page for
                    // this app's own package, built as "package:" plus packageName.
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = Uri.parse("package:" + act.packageName)
                    act.startActivity(intent)
                }
            )
        view.show()
    }

    fun showAboutUs(act: AppCompatActivity, list: List<MineBean.SettingItem> = emptyList()) {
        BaseReplaceFragmentActivity.start(AboutUsFragment(list), act)
    }

    fun getNewVersion(fragment: Fragment) {
        // A null result means no update and shows the toast. A non-null result opens the update
        // dialog whenever its version differs from the installed version code in either direction,
        // and an equal version shows the same toast.
        settingViewModel.requestNewVersion {
            if (it == null) ToastUtils2.show(
                "当前已是最新版本"
            )
            if (it != null) {
                if (it.version != AppInfoUtil.getVersionCode()) {
                    AppUpdateHelper().showUpdateDialog(fragment, it)
                } else {
                    ToastUtils2.show(
                        "当前已是最新版本"
                    )
                }
            }
        }
    }
}
