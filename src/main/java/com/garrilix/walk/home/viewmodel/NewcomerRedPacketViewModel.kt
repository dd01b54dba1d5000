/*
 * Tells the server that the newcomer red-packet dialog has been shown, using a lazily created
 * request object. Both outcomes are only logged, and clearing the view model cancels that request.
 */
package com.garrilix.walk.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.network.NetworkCallbacks
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.Logger
import unnamed.RedPacketRequest

/**
 * 新人红包弹窗
 */
class NewcomerRedPacketViewModel : BaseViewModel() {
    private val rewardLiveData = MutableLiveData<Any?>()
    private val mRequest by lazy { RedPacketRequest() }

    override fun onCleared() {
        super.onCleared()
        // Reading mRequest here runs the lazy initializer, so a request object is built even if no
        // call was ever made.
        mRequest.cancel()
    }

    /**
     * 标记弹窗已展示
     */
    fun requestIsShownDialog() {
        mRequest.isShownDialog(object : NetworkCallbacks.Callback<Any> {
            override fun onSuccess(data: Any?, code: Int, message: String?) {
                Logger.log("NewcomerRedPacketViewModel", "requestIsShownDialog success")
            }

            override fun onFail(flag: Boolean, code: Int, message: String?) {
                Logger.log("NewcomerRedPacketViewModel", "requestIsShownDialog fail")
            }
        })
    }
}
