/*
 * Requests the target withdraw result and pushes it into withdrawResult, which returns the private
 * LiveData itself rather than a read-only view.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.network.RequestCallback
import com.garrilix.common.network.RequestLauncher
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class LoginViewModel : BaseViewModel() {
    private val resultLiveData = MutableLiveData<TargetWithdrawResultBean>()
    val withdrawResult: MutableLiveData<TargetWithdrawResultBean>
        get() = resultLiveData

    /**
     * Success stores the returned bean and an error stores null, so each call leaves observers
     * with either a result or null.
     */
    fun requestTargetWithdrawResult() {
        RequestLauncher.with(this).targetWithdraw(RequestCallback(
            onSuccess = {
                withdrawResult.value = it
            },
            onError =  {
                withdrawResult.value = null
            }
        ))
    }
}
