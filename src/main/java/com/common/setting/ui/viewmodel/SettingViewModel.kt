/*
 * Wraps two NetRepository requests and passes each result straight to the caller's lambda, not to
 * LiveData. Each call creates its own NetRepository.
 */
package com.common.setting.ui.viewmodel

import com.garrilix.common.bean.UpdateInfoBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppInfoUtil
import unnamed.CallbackObserver
import unnamed.MineBean
import unnamed.NetRepository

class SettingViewModel : BaseViewModel() {
    fun requestMine(callback: (MineBean) -> Unit) {
        NetRepository().getMineInfo(CallbackObserver {
            callback(it)
        })
    }

    fun requestNewVersion(callback: (UpdateInfoBean) -> Unit) {
        // The current version code is sent as a string, together with the fixed argument "3".
        NetRepository().checkNewVersion(AppInfoUtil.getVersionCode().toString(), "3", CallbackObserver {
            callback(it)
        })
    }
}
