/*
 * Fetches withdrawal coin data for a type and publishes the result through coinLiveData. The value
 * is set with setValue, which requires the main thread, so the launcher's callbacks must arrive
 * there.
 */
package com.garrilix.walk.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.WithdrawCoinBean
import com.garrilix.common.network.NetworkCallbacks
import com.garrilix.common.network.RequestLauncher
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

open class WithdrawCoinViewModel : BaseViewModel() {
    val coinLiveData = MutableLiveData<WithdrawCoinBean?>()

    fun requestWithdrawCoin(type: String) {
        RequestLauncher.with(this).withdrawCoin(type, object : NetworkCallbacks.Callback<WithdrawCoinBean> {
            override fun onSuccess(bean: WithdrawCoinBean?, code: Int, message: String?) {
                // A successful response may still carry a null bean, which observers then see the
                // same way as a failure.
                coinLiveData.value = bean
            }

            // A failure posts null too, so the observer ends its wait as for a missing bean.
            override fun onFail(flag: Boolean, code: Int, message: String?) {
                coinLiveData.value = null
            }
        })
    }
}
