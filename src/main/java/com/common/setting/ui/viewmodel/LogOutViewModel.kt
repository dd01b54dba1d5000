/*
 * Holds LiveData for a log-out screen. requestClearUser calls NetRepository.clearUser and sets its
 * result into userData through value. clearSuccess and logOutResult are declared here but not
 * written.
 */
package com.common.setting.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver
import unnamed.NetRepository
import java.util.Objects

class LogOutViewModel : BaseViewModel() {
    val clearSuccess: MutableLiveData<Boolean> = MutableLiveData()
    var userData: MutableLiveData<Objects> = MutableLiveData()

    val logOutResult: MutableLiveData<Boolean> = MutableLiveData()
    fun requestClearUser() {
        NetRepository().clearUser(CallbackObserver {
            userData.value = it
        })
    }
}
