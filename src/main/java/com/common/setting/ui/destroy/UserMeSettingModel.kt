/*
 * Holds the result of a clear-user request. requestClearUser calls the repository and stores
 * whatever its callback delivers, including null, in userLiveData, which only this class can
 * replace.
 */
package com.common.setting.ui.destroy

import androidx.lifecycle.MutableLiveData
import java.util.Objects
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver
import unnamed.UserRepository

class UserMeSettingModel : BaseViewModel() {

    var userLiveData = MutableLiveData<Objects>()
        private set

    fun requestClearUser() {
        UserRepository().clearUser(CallbackObserver { objects: Objects? ->
            if (objects != null) {
                userLiveData.value = objects
            }
            userLiveData.value = objects
        })
    }
}
