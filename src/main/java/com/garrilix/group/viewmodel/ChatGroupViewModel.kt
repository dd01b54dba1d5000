package com.garrilix.group.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.chat_group.ChatGroupFeedMessageBean
import com.garrilix.common.bean.chat_group.ChatGroupGetNextRedBean
import com.garrilix.common.bean.chat_group.ChatGroupMessageBackBean
import com.garrilix.common.bean.chat_group.ChatGroupNewerRedExpireBean
import com.garrilix.common.bean.chat_group.ChatGroupPageBean
import com.garrilix.common.bean.chat_group.ChatGroupPageRefreshBean
import com.garrilix.common.bean.chat_group.ChatGroupRandomMessageBean
import com.garrilix.common.bean.chat_group.ChatGroupResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkResult
import com.garrilix.common.network.Status
import com.garrilix.group.network.GroupRequests
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.LoadingDialogHelper

/**
 * A chat group's server calls (Group/...): the page, random and feed messages, the balance,
 * taking envelopes and sending a message. Each is-flag is set while its request is in flight.
 */
class ChatGroupViewModel : BaseViewModel() {
    /**
     * Added with addCloseable, so it is closed when this view model is cleared.
     */
    private val requests = GroupRequests().also { addCloseable(it) }
    val pageLiveData = MutableLiveData<NetworkResult<ChatGroupPageBean>>()
    val messageBackLiveData = MutableLiveData<ChatGroupMessageBackBean>()
    val resultLiveData = MutableLiveData<ChatGroupResultBean?>()
    val randomExpireLiveData = MutableLiveData<Boolean>()
    val refreshLiveData = MutableLiveData<ChatGroupPageRefreshBean>()
    val newerExpireLiveData = MutableLiveData<ChatGroupNewerRedExpireBean>()
    val newerTakenLiveData = MutableLiveData<ChatGroupResultBean>()
    val feedLiveData = MutableLiveData<ChatGroupFeedMessageBean>()
    val randomLiveData = MutableLiveData<ChatGroupRandomMessageBean>()
    val nextLiveData = MutableLiveData<ChatGroupGetNextRedBean>()
    val inputLiveData = MutableLiveData<String>()
    val moneyLiveData = MutableLiveData<String>()

    /**
     * Each flag is cleared on success and on failure alike. sendMessage, refreshGroupInfo and
     * requestNextRed have none.
     */
    private var checking = false
    private var opening = false
    private var requesting = false
    private var loadingFeed = false
    private var randomLoading = false

    fun isChecking() = checking
    fun isOpening() = opening
    fun isRequesting() = requesting
    fun isLoadingFeed() = loadingFeed
    fun isRandomLoading() = randomLoading

    /**
     * Also dismisses the loading dialog, since a failing request may have been started behind it.
     */
    private fun failed(msg: String?) {
        LoadingDialogHelper.dismiss()
        ToastHelper.showToast(msg)
    }

    /** [action] "1" loads the first page, "2" pulls older messages. */
    fun requestGroup(action: String, groupType: String, code: Int?) {
        requesting = true
        // A null code is sent as a null value. A failure still posts an ERROR result with no data,
        // so pageLiveData observers hear of failures too.
        requests.post("page", ChatGroupPageBean::class.java, "action", action, "group_type", groupType, "code", code?.toString(), onFail = {
            requesting = false
            pageLiveData.value = NetworkResult(Status.ERROR, null)
            failed(it)
        }) {
            requesting = false
            // action must be numeric, or toInt throws. It tags the page, e.g. "2" gives
            // pageActionType 2; a null page is posted untagged.
            it?.pageActionType = action.toInt()
            pageLiveData.value = NetworkResult(Status.SUCCESS, it)
        }
    }

    fun requestFeed() {
        loadingFeed = true
        // A failure only clears the flag: no toast, and feedLiveData keeps its last value.
        requests.post("feed", ChatGroupFeedMessageBean::class.java, onFail = { loadingFeed = false }) {
            loadingFeed = false
            feedLiveData.value = it
        }
    }

    /** [status] "2" while an envelope is waiting to be opened, else "0". */
    fun randomMessage(groupType: String, status: String) {
        randomLoading = true
        requests.post("random", ChatGroupRandomMessageBean::class.java, "group_type", groupType, "status", status, onFail = { randomLoading = false }) {
            randomLoading = false
            // randomExpireLiveData only ever receives true; a later answer that has not expired
            // does not reset it.
            if (it?.expire == true) randomExpireLiveData.value = true
            randomLiveData.value = it
        }
    }

    fun refreshGroupInfo() {
        // Uses the empty default onFail, so a failed refresh changes nothing and shows nothing.
        requests.post("info", ChatGroupPageRefreshBean::class.java) { refreshLiveData.value = it }
    }

    /**
     * A request behind the loading dialog: [inFlight] is told while it runs; its answer goes to
     * [onOk] once the dialog is gone, a refusal is shown.
     */
    private fun <T> postBehindLoading(path: String, type: Class<T>, vararg pairs: String?, inFlight: (Boolean) -> Unit, onOk: (T?) -> Unit) {
        // The flag goes up before the request is sent.
        inFlight(true)
        requests.post(path, type, *pairs, onFail = {
            inFlight(false)
            failed(it)
        }) {
            // The flag drops before onOk runs, so a handler in onOk can start the next request.
            inFlight(false)
            // On this path the dialog is dismissed here; on failure, failed dismisses it.
            LoadingDialogHelper.dismiss()
            onOk(it)
        }
    }

    fun takeRed(hongbaoId: String, groupType: String) =
        postBehindLoading("takeRed", ChatGroupResultBean::class.java, "hongbao_id", hongbaoId, "group_type", groupType,
            inFlight = { opening = it }) { resultLiveData.value = it }

    fun checkNewerRedExpire() =
        postBehindLoading("newerExpire", ChatGroupNewerRedExpireBean::class.java, inFlight = { checking = it }) { newerExpireLiveData.value = it }

    fun checkNewerRed() =
        postBehindLoading("takeNewer", ChatGroupResultBean::class.java, inFlight = { opening = it }) { newerTakenLiveData.value = it }

    fun requestNextRed(groupType: String) {
        // Uses the empty default onFail, so a failure leaves nextLiveData unchanged.
        requests.post("nextRed", ChatGroupGetNextRedBean::class.java, "group_type", groupType) { nextLiveData.value = it }
    }

    /** Sends the text in [inputLiveData] as it was when the send was tapped. */
    fun sendMessage(groupType: String, text: String? = inputLiveData.value) {
        // A failure dismisses the loading dialog and shows the server's message;
        // messageBackLiveData is untouched.
        requests.post("send", ChatGroupMessageBackBean::class.java, "group_type", groupType, "msg", text, onFail = ::failed) {
            messageBackLiveData.value = it
        }
    }
}
