/*
 * Fetches the target withdraw result on each call and publishes it through withdrawResult, which
 * returns the same LiveData instance as the private field.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.network.RequestCallback
import com.garrilix.common.network.RequestLauncher
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class HomeRtaWithdrawViewModel : BaseViewModel() {
    private val resultLiveData = MutableLiveData<TargetWithdrawResultBean>()
    val withdrawResult: MutableLiveData<TargetWithdrawResultBean>
        get() = resultLiveData

    fun requestTargetWithdrawResult() {
        // A failed request sets the value to null, so observers must treat a null result as the
        // error case.
        RequestLauncher.with(this).targetWithdraw(RequestCallback(
            onSuccess = {
                withdrawResult.value = it
            },
            onError = {
                withdrawResult.value = null
            }
        ))
    }
}
