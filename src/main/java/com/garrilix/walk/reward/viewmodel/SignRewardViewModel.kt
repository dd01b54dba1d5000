/*
 * Requests a sign-in reward and publishes its outcome through a single LiveData. A separate report
 * request is sent whose response is ignored.
 */
package com.garrilix.walk.reward.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quateto.mvvm.model.RequestFailModel
import com.garrilix.common.bean.reward.RedRewardResultBean
import com.garrilix.common.network.RequestCallback
import com.garrilix.common.network.RequestLauncher
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver
import unnamed.SignReportRequest

class SignRewardViewModel:BaseViewModel() {

    val rewardResult = MutableLiveData<RedRewardResultBean?>()


    fun requestSignReward(){
        RequestLauncher.with(this).signReward(RequestCallback<RedRewardResultBean, RequestFailModel>({
            rewardResult.setValue(it)
        }, {
            // A failed request posts null, so observers must treat a null value as the failure
            // case.
            rewardResult.setValue(null)
        }))
    }

    fun requestReportSignReward() {
        // The empty observer discards whatever the report returns.
        SignReportRequest().execute(CallbackObserver { })
    }


}
