/*
 * Runs a group chat screen in which messages, ads and red envelopes arrive over time and the user
 * opens envelopes to collect money. ChatGroupViewModel LiveData, observed in createObserver, feeds
 * handlers that turn each ChatGroupMessageBean into a row bean through addMessageToList and append
 * it to messageItems, the same list the MultiTypeAdapter shows. Random messages form a chain: each
 * reply, empty or not, schedules the next request through startDelayOneRandomMessage. Tapping an
 * envelope runs canOpenRedEnvelope, an optional ad dialog and takeRed; the result shows a money
 * dialog or opens a result page, whose return also ends in that dialog. groupType (1, 2 or 3)
 * picks the branch at most steps, so readArguments must run first in initView.
 */
package com.garrilix.group.chat_group.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.garrilix.common.bean.chat_group.ChatGroupFeedMessageBean
import com.garrilix.common.bean.chat_group.ChatGroupGetNextRedBean
import com.garrilix.common.bean.chat_group.ChatGroupMessageBackBean
import com.garrilix.common.bean.chat_group.ChatGroupMessageBean
import com.garrilix.common.bean.chat_group.ChatGroupNewerRedExpireBean
import com.garrilix.common.bean.chat_group.ChatGroupPageBean
import com.garrilix.common.bean.chat_group.ChatGroupPageRefreshBean
import com.garrilix.common.bean.chat_group.ChatGroupRandomMessageBean
import com.garrilix.common.bean.chat_group.ChatGroupResultBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.event.ChatGroupFinishEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkResult
import com.garrilix.common.network.Status
import com.garrilix.common.network.WechatLoginListener
import com.garrilix.group.chat_group.bean.MessageLeftADBean
import com.garrilix.group.chat_group.bean.MessageLeftRedEnvelopeBean
import com.garrilix.group.chat_group.bean.MessageLeftTextBean
import com.garrilix.group.chat_group.bean.MessageRightTextBean
import com.garrilix.group.chat_group.ui.dialog.ChatGroupInputDialog
import com.garrilix.group.chat_group.ui.dialog.ChatGroupMoneyWithdrawTipDialog
import com.garrilix.group.chat_group.ui.dialog.ChatGroupRedArrivedDialog
import com.garrilix.group.databinding.FragmentChatGroupBinding
import com.garrilix.group.helper.WithdrawEntryHelper
import com.garrilix.group.ui.fragment.NineLotteryFragment
import com.garrilix.group.viewmodel.ChatGroupViewModel
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.garrilix.group.R
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.drakeet.multitype.MultiTypeAdapter
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppNameHelper
import unnamed.NetworkChangeReceiver
import unnamed.ADViewBinder
import unnamed.RightTextViewBinder
import unnamed.DateUtils
import unnamed.DimenUtils
import unnamed.AppManager
import unnamed.AppConfig
import unnamed.RedEnvelopeViewBinder
import unnamed.MmkvStore
import unnamed.ClickThrottle
import unnamed.ChatGroupLeftTextBinder
import unnamed.Logger
import unnamed.RedEnvelopeListener
import unnamed.ViewUtils
import unnamed.AdPresenterManager
import unnamed.NetworkUtils
import unnamed.StatusBarUtils
import unnamed.LoadingDialogHelper

class ChatGroupFragment : BaseVmDbFragment<ChatGroupViewModel, FragmentChatGroupBinding>(),
    WechatLoginListener {

    /**
     * Set in updatePageUi on a first load of group 1 when a type 3 or 4 envelope is listed, and
     * cleared later in the same call after delayedRandomTask is posted.
     */
    private var hasNewerRedPending = false

    /**
     * Cleared when a finger touches the list and restored by scrollResumeTask; while false, new
     * rows are added without scrolling to the bottom.
     */
    @Volatile
    private var autoScrollEnabled = true

    /**
     * Non-ad rows inserted since the last feed request; the adapter observer resets it to 0 once
     * it reaches appear_ad_msg_num.
     */
    private var currentInsertMsgCount = 0


    /**
     * Read only through the mAdapter getter, so the adapter is built on first use.
     */
    private val adapterLazy = lazy { MultiTypeAdapter() }

    /**
     * Makes onResume send the initial page request only once per fragment instance; onReload sends
     * it again on demand.
     */
    private var firstResume = true

    /**
     * Filled by readArguments; -1 until then. It is sent to the view model as a string and picks
     * the group 1, 2 or 3 branches throughout.
     */
    private var groupType: Int? = -1
    private var groupName: String? = ""
    /**
     * Starts as an empty bean, not null, so updatePageUi can copy page fields into it before the
     * first refresh arrives; onRefreshBeanArrived replaces the whole object.
     */
    private var refreshBean: ChatGroupPageRefreshBean? = ChatGroupPageRefreshBean()
    /**
     * The envelope the user last tapped. Status changes, the takeRed id and the repeat-tap checks
     * in canOpenRedEnvelope all read it.
     */
    private var currentRedEnvelope: MessageLeftRedEnvelopeBean? = null
    /**
     * The pending delayed random-message request; startDelayOneRandomMessage cancels it before
     * scheduling another, so at most one waits at a time.
     */
    private var delayRandomJob: Job? = null

    /**
     * Countdown for the claimable envelope in group 3; when it ends normally, the next envelope is
     * requested.
     */
    private var spellSpeedJob: Job? = null

    /**
     * Created lazily by showInputDialog and reused until a send from the bar forces a new one.
     */
    private var inputDialog: BasePopupView? = null

    /**
     * Gate for the random-message chain. initView sets it for every group except 1; group 1 sets
     * it only after its envelope checks.
     */
    private var canRandomMessage = false

    /**
     * Set when a take result arrives while the fragment is not resumed; onResume then shows that
     * result.
     */
    private var pendingResultRefresh = false
    /**
     * Request flag for fetchPendingGroupInfo, which asks for the next envelope only while this is
     * true and clears it first.
     */
    private var needRefreshInfo = false
    /**
     * Kept only in memory, so the first return from the result page in a new instance resets the
     * stored count.
     */
    private var lastBackFromResultNum = 0
    /**
     * Set before the result page opens for group 3 or a type 3/4 envelope, so that on return the
     * money dialog also schedules the next message or envelope.
     */
    private var newerRedPending = false
    /**
     * Set when a message is sent with from == 1; the next showInputDialog then builds a fresh
     * dialog.
     */
    private var sendingFromInput = false


    /**
     * For groups 1 and 2, true from an envelope tap until its result, its expiry or a
     * random-message expiry; random requests send "2" while it is set.
     */
    @Volatile
    private var redWaiting = false
    /**
     * Registered in initView; launchResultPage returns quietly if it was never set.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * The same list instance is handed to mAdapter.items, so rows added here reach the adapter
     * once it is notified.
     */
    private var messageItems: MutableList<Any>? = ArrayList()

    /**
     * Last page payload; the timing and ad values (ad_msg_rate, static_oper_time,
     * appear_ad_msg_num) are read from it on each use.
     */
    private var pageBean: ChatGroupPageBean? = null

    /**
     * Window y of the money region in pixels, measured once it is laid out and passed to the
     * arrival dialog.
     */
    private var moneyRegionTop: Int = 0

    /**
     * Registered in initView and unregistered in onDestroyView.
     */
    private var networkReceiver: NetworkChangeReceiver? = null

    /**
     * Marks the tapped envelope as received (2) both on the field and on its adapter row. The
     * result is shown now if the fragment is resumed, otherwise on the next onResume. Groups 1 and
     * 2 then leave the waiting state.
     */
    private fun handleRedResultArrived(resultBean: ChatGroupResultBean?) {
        if (isDestroyedOrFinished() || resultBean == null) return
        currentRedEnvelope?.hb_status = 2
        setRedEnvelopeStatus(currentRedEnvelope, 2)
        if (isResumed) showOpenResult(resultBean) else pendingResultRefresh = true
        if (groupType == 1 || groupType == 2) redWaiting = false
    }

    /**
     * Action 1 is the initial load and action 2 the pull-to-refresh; the reply arrives through
     * pageLiveData and updatePageUi reads pageActionType from it.
     */
    private fun requestGroupAction(actionType: Int, code: Int? = 1) {
        mViewModel.requestGroup(actionType.toString(), groupType.toString(), code)
    }

    /**
     * Throttled to one run per 800 ms, because a connectivity change can send several broadcasts
     * close together. It restarts the random chain and, for group 3, retries any pending
     * next-envelope request.
     */
    private fun onNetworkChanged() {
        if (!ClickThrottle.allowClick("networkChange", 800)) return
        startDelayOneRandomMessage(8)
        if (groupType == 3) fetchPendingGroupInfo()
    }

    /**
     * Uses the CONNECTIVITY_CHANGE action string and registers on the host activity, not on the
     * fragment.
     */
    private fun registerNetworkReceiver() {
        networkReceiver = NetworkChangeReceiver()
        networkReceiver?.setListener { onNetworkChanged() }
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        getActivityOrNull()?.registerReceiver(networkReceiver, filter)
    }

    /**
     * Rejects a tap with a toast when it repeats the current envelope and that envelope is already
     * closed. Example: the same hongbao_id with hb_status 3 gives the expired toast and false;
     * status 1 gives an empty hint and falls through to the busy checks. The checking test reads
     * the type of the current envelope, not of the tapped one.
     */
    private fun canOpenRedEnvelope(redEnvelopeBean: MessageLeftRedEnvelopeBean?): Boolean {
        if (redEnvelopeBean?.hongbao_id == currentRedEnvelope?.hongbao_id) {
            val hintText = when (currentRedEnvelope?.hb_status) {
                2 -> "该${AppNameHelper.redPacket()}已${AppNameHelper.receive()}！"
                3 -> "该${AppNameHelper.redPacket()}已过期！"
                4 -> "该${AppNameHelper.redPacket()}已失效！"
                5 -> "该${AppNameHelper.redPacket()}已领完！"
                else -> ""
            }
            if (!TextUtils.isEmpty(hintText)) {
                ToastHelper.showToast(hintText)
                return false
            }
        }
        // 是否领取中检测中
        if ((currentRedEnvelope?.hb_type == 3 || currentRedEnvelope?.hb_type == 4) && mViewModel.isChecking()) {
            ToastHelper.showToast("该${AppNameHelper.redPacket()}检测中，请勿重复操作！")
            return false
        }
        if (mViewModel.isOpening() || mViewModel.isRequesting()) {
            ToastHelper.showToast("该${AppNameHelper.redPacket()}${AppNameHelper.receive()}中，请勿重复${AppNameHelper.receive()}！")
            return false
        }
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListTouchListener() {
        // Returns false so the RecyclerView still handles the gesture; the listener only pauses
        // auto-scrolling.
        mDatabind.rvMessage.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    Logger.d("ChatGroupFragment", "list_down_can_not_scroll")
                    // Removes a pending resume so that a new touch restarts the wait instead of
                    // being cut short.
                    mDatabind.root.removeCallbacks(scrollResumeTask)
                    autoScrollEnabled = false
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    Logger.d("ChatGroupFragment", "list_up_can_not_scroll")
                    // static_oper_time is in seconds: a value of 3 waits 3000 ms before
                    // auto-scroll resumes; with no page yet the delay is 0, so it resumes at once.
                    val delay = (pageBean?.static_oper_time ?: 0) * 1000L
                    mDatabind.root.postDelayed(scrollResumeTask, delay)
                }
            }
            false
        }
    }

    private val gsonLazy = lazy { Gson() }


    /**
     * Asks for one ad (feed) row. The request goes out only when the page is loaded, no feed load
     * is running, the fragment is visible and the device is online; the row arrives in
     * onFeedMessageArrived.
     */
    private fun requestFeedMessage() {
        if (getActivityOrNull() == null) return
        Logger.d(
            "ChatGroupFragment",
            "request_one_feed_message:${mViewModel.isLoadingFeed()} ${mViewModel.pageLiveData.value?.data != null}   ${this.isVisible}  ${
                NetworkUtils.isConnected(
                    getActivityOrNull()!!
                )
            }"
        )
        if (!isDestroyedOrFinished() && !mViewModel.isLoadingFeed() && mViewModel.pageLiveData.value?.data != null && isVisible && NetworkUtils.isConnected(
                getActivityOrNull()!!
            )
        ) {
            if (isVisible && !isDestroyedOrFinished()) mViewModel.requestFeed()
        }
    }

    /**
     * The dialog animates from the money region, so the first call measures its window position
     * and stores it under KEY_CHAT_GROUP_MONEY_REGION_TOP. The first lambda runs when the dialog
     * finishes: it refreshes the money and, depending on the flags and group, checks the
     * small-envelope ad, counts returns from the result page, or schedules the next message (group
     * 1) or next envelope (group 3). The last lambda opens withdrawal.
     */
    private fun showRedArrivedDialog(
        money: String,
        needSendNewMsg: Boolean? = false,
        backFromResultPage: Boolean? = false
    ) {
        // The check is repeated while the view reports 0, so a call before layout measures again
        // next time.
        if (moneyRegionTop <= 0) {
            val location = intArrayOf(0, 0)
            mDatabind.includeMoneyRegion.root.getLocationInWindow(location)
            moneyRegionTop = location[1]
            MmkvStore.putInt("KEY_CHAT_GROUP_MONEY_REGION_TOP", moneyRegionTop)
            Logger.d(
                "ChatGroupFragment",
                "money_region_x:${DimenUtils.px2dp(location[0])},y:${DimenUtils.px2dp(location[1])}"
            )
        }
        ChatGroupRedArrivedDialog.show(
            getActivityOrNull(),
            refreshBean?.user_money ?: "0.00",
            money,
            moneyRegionTop,
            {
                fetchGroupInfoNow()
                if (currentRedEnvelope?.hb_type == 2) checkGetSmallRed()
                if (backFromResultPage == true) checkBackFromResultCount()
                if (needSendNewMsg == true) {
                    if (groupType == 1) {
                        canRandomMessage = true
                        startDelayOneRandomMessage(7)
                    } else if (groupType == 3) {
                        needRefreshInfo = true
                        fetchPendingGroupInfo()
                    }
                }
            }
        ) { mDatabind.controller?.withdraw() }
    }

    /**
     * Type 2 envelopes show their amount in place; every other type opens the result page.
     * BigDecimal.toPlainString writes a value like "1E+1" as "10", and a missing amount as "0.00".
     */
    private fun showOpenResult(resultBean: ChatGroupResultBean?) {
        if (resultBean == null) return
        if (currentRedEnvelope?.hb_type == 2) {
            val money = BigDecimal(resultBean.hongbao_money ?: "0.00").toPlainString()
            showRedArrivedDialog(money, groupType == 3)
        } else {
            // Lets the return from the result page fetch the next envelope for group 3.
            if (groupType == 3) newerRedPending = true
            launchResultPage(resultBean)
        }
    }

    /**
     * Posted 10 s after a group 1 first load that lists a newer envelope; it opens the random
     * chain. Tapping a newer envelope removes it.
     */
    private val delayedRandomTask: Runnable = Runnable {
        canRandomMessage = true
        startDelayOneRandomMessage(1)
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun updatePageUi() {
        mDatabind.refreshLayout.setEnabledRefresh(true)
        mDatabind.refreshLayout.setRefreshing(false)
        mDatabind.tvTitle.text = "$groupName(${pageBean?.people_num})"

        // Only the four fields shown are copied into an existing ew_tx_task; if refreshBean has
        // none, those values stay unset.
        refreshBean?.let {
            it.user_money = pageBean?.user_money
            it.ew_tx_task?.let { task ->
                task.sy_dk_num = pageBean?.sy_dk_num
                task.user_video_num = pageBean?.user_video_num
                task.video_num = pageBean?.video_num
                task.has_de_tx = pageBean?.has_de_tx
            }
            it.hb_tx_task = pageBean?.hb_tx_task
        }
        updateMoneyProgress()
        var dataInsertStartIndex = 0
        when (pageBean?.pageActionType) {

            1 -> {
                messageItems?.clear()
                pageBean?.list?.takeIf { it.isNotEmpty() }?.forEach { item ->
                    messageItems = addMessageToList(item, messageItems!!)
                }
            }

            2 -> {
                val redIndex = pageBean?.list?.indexOfFirst { it.type == 1 }
                // A reply holding an envelope (type 1) closes the previous claimable envelope for
                // groups 1 and 2.
                if (redIndex != -1) finishTookLastRed()
                var olderItems: MutableList<Any>? = ArrayList()
                val pageList = pageBean?.list
                if (pageList != null && pageList.isNotEmpty()) {
                    pageList.forEach { item ->
                        olderItems = addMessageToList(item, olderItems!!)
                    }
                    val newSize = olderItems?.size ?: 0
                    if (newSize > 0) {
                        // Scroll target after the insert. Example: 10 rows inserted at the top
                        // give index 9, the last new row, so the row that was on top before sits
                        // just below it.
                        dataInsertStartIndex = newSize - 1
                        messageItems?.addAll(
                            if (pageBean?.pullMoreAddPosition == 1) 0 else mAdapter.items.size,
                            olderItems!!
                        )
                    }
                }
            }
        }
        // Reassigned in both branches because addMessageToList returns the list the caller must
        // keep.
        mAdapter.items = messageItems!!
        mAdapter.notifyDataSetChanged()
        // Branches on the action type a second time, now that the adapter holds the new rows.
        when (pageBean?.pageActionType) {
            1 -> {
                if (pageBean?.finish == true) ToastHelper.showToast(
                    getString(
                        R.string.chat_group_tip_red_run_out,
                        AppNameHelper.redPacket()
                    )
                )
                // A first load scrolls to the newest row. The random chain then starts at once for
                // groups 2 and 3, but for group 1 only when no newer (type 3 or 4) envelope is
                // listed; otherwise it waits 10 s.
                mDatabind.rvMessage.smoothScrollToPosition((messageItems?.size ?: 0) - 1)
                if (groupType != 1) {
                    startDelayOneRandomMessage(6)
                } else {
                    if (hasRedOfType(intArrayOf(3, 4))) {
                        hasNewerRedPending = true
                    } else {
                        canRandomMessage = true
                        startDelayOneRandomMessage(5)
                    }
                    if (hasNewerRedPending) {
                        hasNewerRedPending = false
                        mDatabind.rvMessage.postDelayed(delayedRandomTask, 10 * 1000L)
                    }
                }
            }

            2 -> mDatabind.rvMessage.scrollToPosition(dataInsertStartIndex)
        }
        // In group 3, a reply that lists an envelope starts the countdown on the first claimable
        // row.
        val redIndex = pageBean?.list?.indexOfFirst { it.type == 1 }
        if (groupType == 3 && redIndex != -1) {
            goCountDownForSpellSpeedGroup()
        }
        // Shows a reward ad at most once per calendar day: it runs when the switch is on and the
        // stored day is empty or differs from today, and then stores today.
        if (pageBean?.cpad_switch_mrscjrhbqym == 1 && (MmkvStore.getString("KEY_ENTER_CHAT_GROUP", "") != DateUtils.getToday() || TextUtils.isEmpty(
                MmkvStore.getString("KEY_ENTER_CHAT_GROUP", ""))
            )
        ) {
            AdPresenterManager.showRewardAdSimple(getActivityOrNull(), "2504", null)
            MmkvStore.putString("KEY_ENTER_CHAT_GROUP", DateUtils.getToday())
        }
    }

    private fun fetchGroupInfoNow() {
        mViewModel.refreshGroupInfo()
    }

    /**
     * The result page reads the bean back from JSON under the chat_group_take_red_result key;
     * group_type is stamped on first so that page knows the group. Its return goes through the
     * callback set in registerResultLauncher.
     */
    private fun launchResultPage(resultBean: ChatGroupResultBean) {
        if (!this::resultLauncher.isInitialized) return
        resultBean.group_type = groupType
        val resultFragment = ChatGroupResultFragment().apply {
            arguments = bundleOf("chat_group_take_red_result" to gsonLazy.value.toJson(resultBean))
        }
        BaseReplaceFragmentActivity.show(
            resultFragment,
            getActivityOrNull(),
            resultLauncher
        )
    }

    /**
     * Handles a tap on an envelope row. After canOpenRedEnvelope passes, the tapped bean becomes
     * currentRedEnvelope, groups 1 and 2 refresh the money and enter the waiting state, and the
     * envelope type picks the path to takeRed or to the newer-envelope expiry check.
     */
    private val groupRedEnvelopeListener = object : RedEnvelopeListener {
        override fun openRedEnvelope(redEnvelopeBean: MessageLeftRedEnvelopeBean) {
            if (isDestroyedOrFinished()) return
            if (!canOpenRedEnvelope(redEnvelopeBean)) return
            currentRedEnvelope = redEnvelopeBean
            if (groupType == 1 || groupType == 2) {
                // The refresh is sent only on the first tap of a waiting period; redWaiting is set
                // either way.
                if (!redWaiting) mViewModel.refreshGroupInfo()
                redWaiting = true
            }
            val isNewer = redEnvelopeBean.hb_type == 3 || redEnvelopeBean.hb_type == 4
            Logger.d("ChatGroupFragment", "is_newer:$isNewer  red_type:${redEnvelopeBean.hb_type}")
            if (groupType == 1) {
                // A newer envelope in group 1 cancels the delayed chain start. Type 4 skips the ad
                // and goes straight to the expiry check.
                if (isNewer) {
                    mDatabind.rvMessage.removeCallbacks(delayedRandomTask)
                    if (redEnvelopeBean.hb_type == 4) {
                        checkNewerRedExpireAt(1)
                        return
                    }
                }
            } else if (groupType == 3) {
                // Cancelling the countdown makes its completion handler receive a cancellation
                // cause, so no next envelope is requested while this one is being opened.
                if (spellSpeedJob?.isCancelled == false || spellSpeedJob?.isCompleted == false || spellSpeedJob?.isActive == true) {
                    spellSpeedJob?.cancel()
                }
            }
            // Types 1 and 3 pass through an ad dialog first, where type 3 then checks expiry and
            // type 1 takes the envelope. Type 2 shows the ad only when ad_status is 1. Any other
            // type, including 4 outside group 1, takes it at once.
            when (redEnvelopeBean.hb_type) {
                1, 3 -> ADTransitionDialog.show(getActivityOrNull()) {
                    if (isNewer) checkNewerRedExpireAt(3) else startRedCountDown(5)
                }

                else -> {
                    if (redEnvelopeBean.hb_type == 2 && redEnvelopeBean.ad_status == 1) ADTransitionDialog.show(
                        getActivityOrNull(),
                        "观看5s广告即可${AppNameHelper.receiveRedPacket()}"
                    ) {
                        startRedCountDown(6)
                    } else startRedCountDown(2)
                }
            }
        }
    }

    /**
     * callPosition only tags the log. The request runs only when no random load is in progress,
     * the page is loaded, the fragment is visible, the device is online and canRandomMessage is
     * set; any earlier pending job is cancelled first, which has no effect on a finished job.
     */
    @Synchronized
    private fun startDelayOneRandomMessage(callPosition: Int) {
        if (getActivityOrNull() == null) return
        Logger.d(
            "ChatGroupFragment",
            "start_one_random_message_call_position:$callPosition"
        )
        Logger.d(
            "ChatGroupFragment",
            "start_one_random_message:${mViewModel.isRandomLoading()} ${mViewModel.pageLiveData.value?.data != null}   isVisible=$isVisible  isResumed=$isResumed isHidden=$isHidden${
                NetworkUtils.isConnected(getActivityOrNull()!!)
            }  $canRandomMessage"
        )
        if (!isDestroyedOrFinished() && !mViewModel.isRandomLoading() && mViewModel.pageLiveData.value?.data != null && isVisible && NetworkUtils.isConnected(
                getActivityOrNull()!!
            ) && canRandomMessage
        ) {
            if (delayRandomJob?.isCancelled == false || delayRandomJob?.isCompleted == false || delayRandomJob?.isActive == true) {
                delayRandomJob?.cancel()
            }
            delayRandomJob = lifecycleScope.launch {
                // ad_msg_rate is in seconds, 5 when absent: a value of 8 waits 8000 ms. Visibility
                // is checked again because the fragment may be hidden by then.
                delay((pageBean?.ad_msg_rate ?: 5) * 1000L)
                if (isVisible && !isDestroyedOrFinished()) {
                    mViewModel.randomMessage(
                        groupType.toString(),
                        if (redWaiting) {
                            "2"
                        } else {
                            // The second argument is "2" while an envelope is awaited or in group
                            // 3, and "0" otherwise; the reply comes back through randomLiveData.
                            if (groupType == 3) "2" else "0"
                        })
                }
            }
        }
    }


    /**
     * Shows a reward ad on every Nth return from the result page, where N is
     * cpad_switch_reward_run_view, and stores the count between launches. Example: N is 3 and the
     * stored count is 2, so the count becomes 3, the ad is shown and 0 is stored. A new N, or the
     * first call in this instance, resets the count to 0 before it is raised, so it becomes 1.
     */
    private fun checkBackFromResultCount() {
        val switchCount = pageBean?.cpad_switch_reward_run_view ?: 0
        if (switchCount > 0) {
            var count = MmkvStore.getInt("KEY_CHAT_GROUP_BACK_FROM_RESULT_COUNT", 0)
            if (lastBackFromResultNum != switchCount) {
                lastBackFromResultNum = switchCount
                count = 0
            }
            count++
            Logger.d(
                "ChatGroupFragment",
                "back_from_count=$count  curBackFromResultNum=$switchCount"
            )
            if (count >= switchCount) {
                AdPresenterManager.showRewardAdSimple(getActivityOrNull(), "2501", null)
                count = 0
            }
            MmkvStore.putInt("KEY_CHAT_GROUP_BACK_FROM_RESULT_COUNT", count)
        }
    }

    /**
     * Makes the bar transparent and pads the placeholder view by the status bar height so content
     * starts below it.
     */
    private fun setupStatusBar() {
        activity?.let { StatusBarUtils.setTransparent(it) }
        ViewUtils.setPaddingTop(mDatabind.flStatusBar, StatusBarUtils.getStatusBarHeight(activity))
    }

    private fun readArguments(savedInstanceState: Bundle?) {
        // The saved type is preferred. When no state holding it is saved, the arguments (kept
        // across a recreation) are used, with -1 if the key is absent.
        val savedInstanceState = savedInstanceState?.takeIf { it.containsKey("chat_group_type") }
        groupType =
            savedInstanceState?.getInt("chat_group_type", -1) ?: arguments?.getInt("chat_group_type", -1)
        groupName =
            if (savedInstanceState == null) arguments?.getString("chat_group_name", "") else
                savedInstanceState.getString("chat_group_name", "")
                    ?: arguments?.getString("chat_group_name", "")
        val isLegalJump: Any? = if (savedInstanceState == null) arguments?.getBoolean(
            "chat_group_is_legal_jump",
            false
        ) else savedInstanceState.getString(
            "chat_group_is_legal_jump",
            ""
        )
            ?: arguments?.getBoolean("chat_group_is_legal_jump", false)
        // When the flag is read from the arguments, a missing key defaults to false and ends here.
        if (isLegalJump == false) throw IllegalAccessError("Please use 'ChatGroupJumpHelper' to jump!")
    }

    /**
     * Must be registered in initView, because a fragment may only register for a result before it
     * is started. Only RESULT_OK continues; its money extra defaults to "0.00". A pending newer
     * envelope also triggers the next message or envelope.
     */
    private fun registerResultLauncher() {
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val money = BigDecimal(
                    result.data?.getStringExtra("chat_group_get_money") ?: "0.00"
                ).toPlainString()
                if (newerRedPending) {
                    newerRedPending = false
                    showRedArrivedDialog(money, true, true)
                } else showRedArrivedDialog(money, backFromResultPage = true)
            }
        }
    }

    /**
     * Each stream goes to its own handler and follows the fragment's lifecycle, so handlers run on
     * the main thread while the fragment is at least started.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        mViewModel.run {
            pageLiveData.observe(this@ChatGroupFragment) { onPageResourceArrived(it) }
            messageBackLiveData.observe(this@ChatGroupFragment) { onMessageBackArrived(it) }
            resultLiveData.observe(this@ChatGroupFragment) { handleRedResultArrived(it) }
            randomExpireLiveData.observe(this@ChatGroupFragment) { onRandomMessageExpired(it) }
            refreshLiveData.observe(this@ChatGroupFragment) { onRefreshBeanArrived(it) }
            newerExpireLiveData.observe(this@ChatGroupFragment) { onNewerRedExpire(it) }
            newerTakenLiveData.observe(this@ChatGroupFragment) { onNewerRedTaken(it) }
            feedLiveData.observe(this@ChatGroupFragment) { onFeedMessageArrived(it) }
            randomLiveData.observe(this@ChatGroupFragment) { onRandomMessageArrived(it) }
            nextLiveData.observe(this@ChatGroupFragment) { onNextRedResult(it) }
        }
    }

    /**
     * The binding gets every status, loading and errors included, so the layout can show them.
     * pageBean is replaced even on a failure, but only SUCCESS rebuilds the list.
     */
    private fun onPageResourceArrived(resource: NetworkResult<ChatGroupPageBean>?) {
        mDatabind.setResource(resource)
        if (isDestroyedOrFinished() || resource == null) return
        pageBean = resource.data
        when (resource.status) {
            Status.SUCCESS -> updatePageUi()
            else -> {}
        }
    }

    /**
     * Handles the next-envelope reply for group 3. finish shows the run-out toast and stops.
     * Otherwise the first listed item is appended and the row above is refreshed too: with 8 rows,
     * row 7 is inserted and rows 6 to 7 change. An empty reply sets needRefreshInfo so a later
     * network change asks again.
     */
    private fun onNextRedResult(getNextRedBean: ChatGroupGetNextRedBean?) {
        if (isDestroyedOrFinished()) return
        if (getNextRedBean?.finish == true) {
            ToastHelper.showToast(getString(R.string.chat_group_tip_red_run_out, AppNameHelper.redPacket()))
            return
        }
        val size = getNextRedBean?.list?.size ?: 0
        if (getNextRedBean != null && size > 0) {
            val msgItem = getNextRedBean.list?.get(0)
            messageItems = addMessageToList(msgItem, messageItems!!)
            mAdapter.items = messageItems!!

            messageItems?.size?.let {
                if (it > 1) {
                    mAdapter.notifyItemInserted(it - 1)
                    mAdapter.notifyItemRangeChanged(it - 2, 2)
                    if (autoScrollEnabled) mDatabind.rvMessage.smoothScrollToPosition(it - 1)
                }
            }
            val redIndex = getNextRedBean.list?.indexOfFirst {
                it.type == 1
            }
            if (groupType == 3 && redIndex != -1) {
                goCountDownForSpellSpeedGroup()
            }
        } else {
            needRefreshInfo = true
        }
    }

    /**
     * Uses only the first listed item. The chain continues whether or not a row came back, so
     * random messages keep arriving until a condition in startDelayOneRandomMessage fails.
     */
    private fun onRandomMessageArrived(randomBean: ChatGroupRandomMessageBean?) {
        if (isDestroyedOrFinished()) return
        val size = randomBean?.list?.size ?: 0
        if (randomBean != null && size > 0) {
            val redIndex = randomBean.list?.indexOfFirst { item ->
                item.type == 1
            }
            // A new envelope closes the previous claimable one in groups 1 and 2 before it is
            // appended.
            if (redIndex != -1) {
                finishTookLastRed()
            }
            val msgItem = randomBean.list?.get(0)
            messageItems = addMessageToList(msgItem, messageItems!!)
            mAdapter.items = messageItems!!
            val itemSize = messageItems?.size ?: 0
            if (itemSize > 1) {
                mAdapter.notifyItemInserted(itemSize - 1)
                mAdapter.notifyItemRangeChanged(
                    itemSize - 2,
                    2
                )
                if (autoScrollEnabled)
                    mDatabind.rvMessage.smoothScrollToPosition(itemSize - 1)
            }
            if (groupType == 3 && redIndex != -1) {
                goCountDownForSpellSpeedGroup()
            }
            startDelayOneRandomMessage(4)
        } else {
            startDelayOneRandomMessage(3)
        }
    }

    /**
     * Reply to the newer-envelope expiry check. An envelope that has not expired is taken through
     * checkNewerRed, whose result arrives in onNewerRedTaken; an expired one is marked 3 and the
     * random chain resumes.
     */
    private fun onNewerRedExpire(expireBean: ChatGroupNewerRedExpireBean?) {
        if (isDestroyedOrFinished() || expireBean == null) return
        if (expireBean.is_expire == false) {
            activity?.let {
                LoadingDialogHelper.show(it, "正在${AppNameHelper.receive()}中")
            }
            mViewModel.checkNewerRed()
        } else {
            redWaiting = false
            setRedEnvelopeStatus(currentRedEnvelope, 3)
            canRandomMessage = true
            startDelayOneRandomMessage(9)
        }
    }

    /**
     * Takes a newer envelope the same way as handleRedResultArrived, but always through the result
     * page, flagged with is_newer_red, and newerRedPending makes the return schedule the next
     * step.
     */
    private fun onNewerRedTaken(resultBean: ChatGroupResultBean?) {
        if (isDestroyedOrFinished() || resultBean == null) return
        redWaiting = false
        currentRedEnvelope?.hb_status = 2
        setRedEnvelopeStatus(currentRedEnvelope, 2)
        newerRedPending = true
        resultBean.is_newer_red = true
        launchResultPage(resultBean)
    }

    /**
     * A random-message expiry in groups 1 and 2 closes the open envelope and ends the waiting
     * state.
     */
    private fun onRandomMessageExpired(isExpire: Boolean) {
        if (isDestroyedOrFinished() || !isExpire) return
        Logger.d("ChatGroupFragment", "get_one_random_msg333:expire")
        if (groupType == 1 || groupType == 2) {
            finishTookLastRed()
            redWaiting = false
        }
    }

    /**
     * Asks for the next envelope for group 3. The flag is tested and cleared under the fragment
     * lock, so two callers cannot both send the request, for example the countdown end and a
     * network change.
     */
    @Synchronized
    private fun fetchPendingGroupInfo() {
        if (needRefreshInfo && !isDestroyedOrFinished() && isVisible && NetworkUtils.isConnected(
                getActivityOrNull()!!
            )
        ) {
            needRefreshInfo = false
            mViewModel.requestNextRed(groupType.toString())
        }
    }

    /**
     * Appends every listed row, redraws the whole list and jumps to the bottom without animation.
     * A full redraw does not report inserts, so these rows do not count toward the ad interval.
     */
    private fun onMessageBackArrived(msgBackBean: ChatGroupMessageBackBean?) {
        if (isDestroyedOrFinished() || msgBackBean == null) return
        val msgList = msgBackBean.list
        val redIndex = msgBackBean.list?.indexOfFirst { item ->
            item.type == 1
        }
        if (redIndex != -1) {
            finishTookLastRed()
        }
        if (msgList != null && msgList.isNotEmpty()) {
            msgList.forEach {
                messageItems = addMessageToList(it, messageItems!!)
            }
        }
        mAdapter.items = messageItems!!
        mAdapter.notifyDataSetChanged()
        val size = messageItems?.size ?: 0
        mDatabind.rvMessage.scrollToPosition(size - 1)
        if (groupType == 3 && redIndex != -1) {
            goCountDownForSpellSpeedGroup()
        }
    }

    /**
     * Adds one ad row at the bottom. Example: with 5 rows, row 4 is inserted and rows 3 to 4
     * change.
     */
    private fun onFeedMessageArrived(feedBean: ChatGroupFeedMessageBean?) {
        if (isDestroyedOrFinished() || feedBean == null) return
        if ((feedBean.list?.size ?: 0) <= 0) return
        val msgItem = feedBean.list?.get(0)
        messageItems = addMessageToList(msgItem, messageItems!!)

        mAdapter.items = messageItems!!
        val size = messageItems?.size ?: 0
        if (size > 1) {
            // The ad row is appended, so the notification starts at the last row. The bound check
            // skips notifying a position past the end of the adapter.
            val from = size - 1
            if (from < mAdapter.items.size) {
                mAdapter.notifyItemInserted(from)
                mAdapter.notifyItemRangeChanged(maxOf(from - 1, 0), size - maxOf(from - 1, 0))
            }
            if (autoScrollEnabled) mDatabind.rvMessage.smoothScrollToPosition(size - 1)
        }
    }


    /**
     * Replaces the whole bean, so fields copied in from the page by updatePageUi are lost until
     * the next page reply.
     */
    private fun onRefreshBeanArrived(refreshBean: ChatGroupPageRefreshBean?) {
        if (isDestroyedOrFinished() || refreshBean == null) return
        this.refreshBean = refreshBean
        updateMoneyProgress()
    }

    /**
     * Runs static_oper_time seconds after the finger lifts; it turns auto-scroll back on and
     * scrolls to the newest row.
     */
    private val scrollResumeTask: Runnable = Runnable {
        Logger.d("ChatGroupFragment", "list_up_count_down_can_scroll")
        autoScrollEnabled = true
        val size = mAdapter.items.size
        if (size > 0) {
            mDatabind.rvMessage.smoothScrollToPosition(size - 1)
        }
    }

    /**
     * Changes the incoming bean first (claimable status for envelopes, group type on all) so the
     * copy carries those values. Returns null for a null message and otherwise the list it was
     * given, which callers store back. Rows that fail to parse are dropped through runCatching.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addMessageToList(
        msgBean: ChatGroupMessageBean?,
        messageItems: MutableList<Any>
    ): MutableList<Any>? {
        msgBean ?: return null
        if (msgBean.type == 1) msgBean.hb_status = 1   // 1-红包/奖励可领取、2-已领取的红包、3-已失效的红包、4-超过3个，不能领取、5-红包/奖励已领完
        msgBean.group_type = groupType
        // The message is round-tripped through JSON, so each row holds its own instance of the row
        // class chosen by type. Type 1 maps to a red envelope, 2 to left text, 3 to right text,
        // and 4 to an ad. Any other type is dropped, as no binder is registered for it.
        val itemJson = gsonLazy.value.toJson(msgBean)
        val itemClass = when (msgBean.type) {
            1 -> MessageLeftRedEnvelopeBean::class.java
            2 -> MessageLeftTextBean::class.java
            3 -> MessageRightTextBean::class.java
            4 -> MessageLeftADBean::class.java
            else -> return messageItems
        }
        runCatching {
            val itemBean = gsonLazy.value.fromJson(itemJson, itemClass)
            messageItems.add(itemBean)
        }
        return messageItems
    }

    /**
     * Registers one binder per row class; the envelope binder reports taps to
     * groupRedEnvelopeListener. itemAnimator is null, so inserts and changes redraw without
     * animation.
     */
    private fun setupAdapter() {
        mAdapter.register(MessageLeftTextBean::class.java, ChatGroupLeftTextBinder())
        mAdapter.register(MessageRightTextBean::class.java, RightTextViewBinder())
        mAdapter.register(
            MessageLeftRedEnvelopeBean::class.java,
            RedEnvelopeViewBinder(groupRedEnvelopeListener)
        )
        mAdapter.register(MessageLeftADBean::class.java, ADViewBinder())
        // Counts inserted rows to decide when to ask for an ad. Only notifyItemInserted reports
        // here; notifyDataSetChanged does not. Example: with appear_ad_msg_num 3, the third non-ad
        // insert requests a feed row and resets the count; an inserted ad row is not counted.
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                Logger.d(
                    "ChatGroupFragment",
                    "has_data_insert:itemCount=${positionStart}  itemCount=$itemCount currentInsertMsgCount=$currentInsertMsgCount appear_ad_msg_num=${pageBean?.appear_ad_msg_num}"
                )
                if (mAdapter.items[positionStart] !is MessageLeftADBean) {
                    currentInsertMsgCount += itemCount
                    Logger.d(
                        "ChatGroupFragment",
                        "final_currentInsertMsgCount=$currentInsertMsgCount"
                    )
                    if (currentInsertMsgCount >= (pageBean?.appear_ad_msg_num ?: 3)) {
                        Logger.d(
                            "ChatGroupFragment",
                            "final_current_insert_position=$currentInsertMsgCount"
                        )
                        // The ad row itself is appended when it arrives.
                        requestFeedMessage()
                        currentInsertMsgCount = 0
                    }
                }
            }
        })
        mDatabind.rvMessage.run {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            itemAnimator = null
            adapter = mAdapter
        }

    }

    /**
     * Every method reaches the adapter through this getter.
     */
    private val mAdapter: MultiTypeAdapter
        get() = adapterLazy.value

    /**
     * Scans every row and is true if any envelope row has one of the given hb_type values.
     */
    @Synchronized
    private fun hasRedOfType(types: IntArray): Boolean {
        var hasRed = false
        for (i in 0 until mAdapter.items.size) {
            val bean = mAdapter.items[i] as? MessageLeftRedEnvelopeBean
            if (bean != null) {
                for (type in types) {
                    if (bean.hb_type == type) hasRed = true
                }
            }
        }
        return hasRed
    }

    /**
     * Shows a reward ad once the small-envelope count in the last take result has grown by at
     * least xehb_ad_cp_rate since the last ad. Example: the rate is 5 and 0 is stored, so a count
     * of 5 shows the ad and stores 5; a later count of 7 differs by 2 and shows nothing. A value
     * that fails to parse as an integer skips the check.
     */
    private fun checkGetSmallRed() {
        val resultBean = mViewModel.resultLiveData.value ?: return
        val takenCount = MmkvStore.getInt("KEY_GET_SMALL_RED_PACKET_CPAD", 0)
        val adRate = AppConfig.configBean.xehb_ad_cp_rate.toIntOrNull()
        val smallRedNum = resultBean.xehb_num?.toIntOrNull()
        if (adRate != null && smallRedNum != null) {
            if (takenCount == smallRedNum) return
            if (smallRedNum - takenCount >= adRate) {
                MmkvStore.putInt("KEY_GET_SMALL_RED_PACKET_CPAD", smallRedNum)
                AdPresenterManager.showRewardAdSimple(requireActivity(), "2503", null)
            }
        }
    }

    /**
     * callPosition only tags the log. The loading dialog stays up until the reply reaches
     * onNewerRedExpire.
     */
    private fun checkNewerRedExpireAt(callPosition: Int) {
        Logger.d("ChatGroupFragment", "check_newer_red_expire:call_position=$callPosition")
        getActivityOrNull()?.let { LoadingDialogHelper.show(it, "检测中") }
        mViewModel.checkNewerRedExpire()
    }

    /**
     * indexOf compares with equals, so the row found may be a different instance from the one
     * passed in; the status is written on that row. A null bean or one missing from the list
     * changes nothing.
     */
    private fun setRedEnvelopeStatus(bean: MessageLeftRedEnvelopeBean?, status: Int) {
        val pos = mAdapter.items.indexOf(bean)
        if (pos != -1) {
            if (mAdapter.items[pos] is MessageLeftRedEnvelopeBean) {
                (mAdapter.items[pos] as MessageLeftRedEnvelopeBean).hb_status = status
                mAdapter.notifyItemChanged(pos)
            }
        }
    }

    /**
     * No timer runs here: it shows the loading dialog and sends the take request for the current
     * envelope at once. callPosition only tags the log, and the result arrives in
     * handleRedResultArrived.
     */
    private fun startRedCountDown(callPosition: Int) {
        Logger.d(
            "ChatGroupFragment",
            "get_one_random_msg222:$callPosition  ${currentRedEnvelope?.hongbao_id}"
        )
        getActivityOrNull()?.let {
            LoadingDialogHelper.show(it, "正在${AppNameHelper.receive()}中")
        }
        mViewModel.takeRed(currentRedEnvelope?.hongbao_id ?: "", groupType.toString())
    }

    /**
     * Starts a countdown only when none is running; a null job counts as none. The first claimable
     * row (status 1) gives the seconds, and the loop waits one second per step on the IO
     * dispatcher. Example: expire 30 ends after about 30 s. The row's own expire value is not
     * changed.
     */
    private fun goCountDownForSpellSpeedGroup() {
        Logger.d(
            "ChatGroupFragment",
            "spell_speed_group_count_down_job:${spellSpeedJob?.isCompleted}  ${spellSpeedJob?.isCancelled} ${spellSpeedJob?.isActive}"
        )
        if (spellSpeedJob?.isCompleted == false) return
        var curRed: MessageLeftRedEnvelopeBean? = null
        for (i in 0 until mAdapter.items.size) {
            val bean = mAdapter.items[i] as? MessageLeftRedEnvelopeBean
            if (bean?.hb_status == 1) {
                curRed = bean
                break
            }
        }
        var expire = curRed?.expire ?: 0
        Logger.d("ChatGroupFragment", "spell_speed_group_count_down:$expire")
        if (curRed != null && expire > 0) {
            spellSpeedJob = lifecycleScope.launch(Dispatchers.IO) {
                // 等待当前红包倒计时结束
                while (expire > 0) {
                    delay(1000L)
                    expire--
                }
            }
            // A normal end has a null cause and requests the next envelope. Cancellation by a tap
            // or by onDestroyView passes a cause and skips it.
            spellSpeedJob?.invokeOnCompletion {
                Logger.d(
                    "ChatGroupFragment",
                    "start_next_red:${it?.localizedMessage}  ${it?.message}"
                )
                if (it == null) {
                    needRefreshInfo = true
                    fetchPendingGroupInfo()
                }
            }
        }
    }

    /**
     * Applies only to groups 1 and 2. Only the first claimable row found is marked 5.
     */
    private fun finishTookLastRed() {
        if (groupType == 1 || groupType == 2) {
            // 将第一个可领取的红包标记为已领完
            Logger.d("ChatGroupFragment", "finish_took_last_red start")
            for (i in 0 until mAdapter.items.size) {
                val item = mAdapter.items[i]
                if (item is MessageLeftRedEnvelopeBean && item.hb_status == 1) {
                    Logger.d("ChatGroupFragment", "finish_took_last_red position=$i")
                    setRedEnvelopeStatus(item, 5)
                    break
                }
            }
        }
    }

    /**
     * Bound to the layout in initData, so the layout's click bindings call these methods.
     */
    inner class Controller {

        fun onBackClick() {
            Logger.d("ChatGroupFragment", "click_back")
            activity?.finish()
        }

        /**
         * Throttled to one send per 800 ms. from is 1 for the input bar and 2 for the dialog,
         * where only 1 sets sendingFromInput. The message is added to the list and shown before
         * the server call, and the input is cleared and the send button turned off first.
         */
        fun onSendClick(from: Int) {
            if (!ClickThrottle.allowClick("send_msg", 800)) return
            Logger.d("ChatGroupFragment", "click_send")
            val inputMsg = mViewModel.inputLiveData.value?.trim()
            if (TextUtils.isEmpty(inputMsg)) {
                ToastHelper.showToast(getString(R.string.chat_group_what_you_say))
            } else {
                if (messageItems == null || isDestroyedOrFinished()) return
                val sendMessage = MessageRightTextBean().apply {
                    msg = inputMsg
                    val nickName = AppManager.getUserInfo().name
                    // An empty nickname is shown as 我.
                    name = if (TextUtils.isEmpty(nickName)) "我" else nickName
                    touxiang = AppManager.getUserInfo().avatar
                    type = 3
                }
                if (from == 1) sendingFromInput = true
                mViewModel.inputLiveData.value = ""
                mDatabind.includeInput.ivSend.isActivated = false
                messageItems?.add(sendMessage)
                val size = messageItems?.size ?: 0
                if (size > 1) {
                    mAdapter.notifyItemInserted(size - 1)
                    mAdapter.notifyItemRangeChanged(size - 2, 2)
                    mDatabind.rvMessage.scrollToPosition(size - 1)
                    mViewModel.sendMessage(groupType.toString(), inputMsg)
                }
            }
        }

        fun withdraw() {
            Logger.d("ChatGroupFragment", "click_withdraw")
            if (null == refreshBean?.hb_tx_task) return
            Logger.d(
                "ChatGroupFragment",
                "withdraw_info_json:${gsonLazy.value.toJson(refreshBean?.hb_tx_task)}"
            )
            WithdrawEntryHelper.instance.goWithdraw(
                getActivityOrNull(),
                this@ChatGroupFragment,
                refreshBean?.user_money?.toDouble() ?: 0.0,
                refreshBean?.hb_tx_task?.total_num ?: 0,
                refreshBean?.hb_tx_task?.lq_num ?: 0
            ) {
                fetchGroupInfoNow()
            }
        }

        /**
         * Checks run in order: withdrawals left today, then whether any video task exists, then
         * whether the user has watched enough. Example: video_num 5, user_video_num 3 and
         * sy_dk_num 2 open the tip dialog with 2 videos to go and 2 chances left.
         */
        fun onLotteryClick() {
            if (!ClickThrottle.allowClick("lottery", 800)) return
            val videoNum = refreshBean?.ew_tx_task?.video_num ?: 0
            val userVideoNum = refreshBean?.ew_tx_task?.user_video_num ?: 0
            val leftNum = refreshBean?.ew_tx_task?.sy_dk_num ?: 0
            if (leftNum <= 0) {
                ToastHelper.showToast("今日${AppNameHelper.withdraw()}机会已用完，请明日再来！")
            } else {
                if (videoNum <= 0) {
                    mDatabind.includeMoneyWithdrawProgress.root.gone()
                    ToastHelper.showToast("暂无${AppNameHelper.extra()}${AppNameHelper.withdraw()}${AppNameHelper.task()}！")
                } else {
                    // Enough videos watched opens the lottery, which refreshes the balance when it
                    // closes.
                    if (userVideoNum >= videoNum) {
                        val luckyFragment = NineLotteryFragment.newInstance()
                        luckyFragment.setCloseListener {
                            fetchGroupInfoNow()
                        }
                        luckyFragment.showFragment(parentFragmentManager)
                    } else {
                        ChatGroupMoneyWithdrawTipDialog.show(
                            getActivityOrNull(),
                            videoNum - userVideoNum,
                            leftNum
                        )
                    }
                }
            }
        }
    }

    /**
     * Publishes the balance to moneyLiveData and hides the progress view once has_de_tx is 1 or no
     * videos are required. The text is read back from the bar, so ProgressBar's clamping applies:
     * 3 of 5 shows "3/5", and 7 of 5 shows "5/5".
     */
    @SuppressLint("SetTextI18n")
    private fun updateMoneyProgress() {
        mViewModel.moneyLiveData.value = refreshBean?.user_money.toString()
        if (refreshBean?.ew_tx_task?.has_de_tx == 1) {
            mDatabind.includeMoneyWithdrawProgress.root.gone()
            return
        }
        val videoNum = refreshBean?.ew_tx_task?.video_num ?: 0
        val userVideoNum = refreshBean?.ew_tx_task?.user_video_num ?: 0
        if (videoNum > 0) {
            mDatabind.includeMoneyWithdrawProgress.apply {
                if (root.visibility != View.VISIBLE) root.visible()
                progressBar.max = videoNum
                progressBar.progress = userVideoNum
                tvProgress.text = "${progressBar.progress}/${progressBar.max}"
            }
        } else {
            mDatabind.includeMoneyWithdrawProgress.root.gone()
        }
    }


    /**
     * The first callback keeps the send button and moneyLiveData's sibling inputLiveData in step
     * with each edit, trimmed; the second sends with from == 2.
     */
    private fun showInputDialog() {
        inputDialog?.requestFocus()
        // A second tap on an existing dialog dismisses it if it is shown, and shows it again if it
        // was closed. A new dialog is created only the first time or after a send from the bar.
        if (inputDialog == null || sendingFromInput) {
            sendingFromInput = false
            inputDialog = ChatGroupInputDialog.show(activity, {
                mDatabind.includeInput.ivSend.isActivated = !TextUtils.isEmpty(it)
                mViewModel.inputLiveData.value = it.trim()
            }, {
                mDatabind.controller?.onSendClick(2)
                Logger.d("ChatGroupFragment", "send_content:$it")
            })
        } else {
            if (inputDialog!!.isShow) inputDialog?.dismiss() else inputDialog?.show()
        }
    }

    /**
     * Pull-to-refresh asks for older messages (action 2). A tap on the input bar waits until the
     * page has loaded.
     */
    private fun setupListeners() {
        // 下拉刷新
        mDatabind.refreshLayout.setOnRefreshListener {
            if (isDestroyedOrFinished()) return@setOnRefreshListener
            requestGroupAction(2)
        }
        mDatabind.includeInput.root.setOnClickListener {
            val pageData = mViewModel.pageLiveData.value?.data
            if (pageData == null) {
                ToastHelper.showToast("请耐心等待页面数据加载完成！")
                return@setOnClickListener
            }
            showInputDialog()
        }
    }

    /**
     * Sets the binding variables; the title shows the bare name until updatePageUi adds the member
     * count.
     */
    override fun initData() {
        mDatabind.setFragment(this)
        mDatabind.setController(Controller())
        mDatabind.setViewModel(mViewModel)
        mDatabind.tvTitle.text = groupName
    }

    /**
     * The order matters: readArguments sets groupType, which the next line uses; the launcher must
     * be registered before the fragment starts. Pull-to-refresh stays disabled until the first
     * page succeeds, and EventBus registration is guarded so it is not repeated.
     */
    override fun initView(savedInstanceState: Bundle?) {
        readArguments(savedInstanceState)
        Logger.d("ChatGroupFragment", "groupType:$groupType  groupName:$groupName")
        if (groupType != 1) canRandomMessage = true
        mDatabind.refreshLayout.setEnabledRefresh(false)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        setupStatusBar()
        registerResultLauncher()
        registerNetworkReceiver()
        setupListeners()
        setupAdapter()
        setupListTouchListener()

    }

    override fun layoutId(): Int = R.layout.fragment_chat_group

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatGroupFinishEvent(event: ChatGroupFinishEvent?) {
        if (isDestroyedOrFinished() || event == null) return
        if (event.extra != hashCode()) return
        if (!ClickThrottle.allowClick("ChatGroupFinishEvent", 800)) return
        Logger.d("ChatGroupFragment", "finish_video_event:${gsonLazy.value.toJson(event)}")
        if (!canOpenRedEnvelope(currentRedEnvelope)) return
        if (event.type != 23001) return
        currentRedEnvelope ?: return
        when (event.position) {
            1071 ->
                if (TextUtils.equals(event.rewardType, "take_newer_red")) checkNewerRedExpireAt(2)
                else startRedCountDown(3)

            1072, 1073, 1074 -> startRedCountDown(4)
        }
    }

    /**
     * Cancelled jobs report a cause, so the countdown does not request another envelope after the
     * view is gone. The receiver and EventBus registrations from initView are undone here.
     */
    override fun onDestroyView() {
        LoadingDialogHelper.dismiss()
        spellSpeedJob?.takeIf { !it.isCancelled }?.cancel()
        delayRandomJob?.takeIf { !it.isCancelled }?.cancel()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        getActivityOrNull()?.unregisterReceiver(networkReceiver)
        super.onDestroyView()
    }

    /**
     * Restarts the random chain on each resume, since requests were skipped while the fragment was
     * not visible. The first resume loads the page, and a result deferred by
     * handleRedResultArrived is shown now.
     */
    override fun onResume() {
        super.onResume()
        startDelayOneRandomMessage(2)
        if (firstResume) {
            firstResume = false
            requestGroupAction(1)  // 第一次获取初始化页面的状态
        }
        if (pendingResultRefresh) {
            pendingResultRefresh = false
            showOpenResult(mViewModel.resultLiveData.value)
        }
        activity?.let { StatusBarUtils.setLightMode(it) }
    }

    /**
     * Sends the same initial-load request as the first onResume.
     */
    override fun onReload() {
        requestGroupAction(1)
    }

}
