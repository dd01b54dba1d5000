package com.garrilix.group.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.DDHLMainModel
import com.garrilix.common.network.NetworkResult
import com.garrilix.common.network.Status
import com.garrilix.group.network.GroupRequests
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppConfig

/** The red-packet group home: the user, the balance and the groups, from Group/home. */
class FeedHomeViewModel : BaseViewModel() {
    private val requests = GroupRequests().also { addCloseable(it) }
    /**
     * Kept private, so other code reads homeData and cannot post to it.
     */
    private val home = MutableLiveData<NetworkResult<DDHLMainModel.Result>?>()
    val homeData: LiveData<NetworkResult<DDHLMainModel.Result>?> = home
    val userName = MutableLiveData<String?>()
    val userMoneyText = MutableLiveData<String>()
    val hasKefuUrl = MutableLiveData<Boolean?>()

    fun refresh() {
        // A failure keeps the data already held, marked ERROR; a first failure has null data.
        requests.post("home", DDHLMainModel.Result::class.java, onFail = {
            home.value = NetworkResult(Status.ERROR, home.value?.data)
        }) { home.value = NetworkResult(Status.SUCCESS, it) }
    }

    /** Tells the server the new user has entered the groups once. */
    fun loadXryd() {
        // The flag is set only on success and only when userData exists; the answer's body is not
        // read.
        requests.post("xryd", Any::class.java) { AppConfig.configBean.userData?.isIs_xryd = true }
    }
}
