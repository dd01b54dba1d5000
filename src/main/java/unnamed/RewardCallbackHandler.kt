/*
 * Turns the end of a reward video into the follow-up action for the feature that showed it. A
 * caller first stores task context with updateTaskInfo or setTaskInfo, and a listener with
 * setRewardListener or setCallback(HomeListener). setCallback(callbackType, ...) then routes by
 * callback type: type 2000 asks the server for double gold and reports the result to the listener,
 * and other types post an EventBus event. It records a completion statistic on every call.
 * getModuleType builds a label from a callback type and slot position, and reads mTaskId for one
 * case.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent
import com.garrilix.common.bean.walk.RedPackRewardEvent
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.event.AdSlotIds
import com.garrilix.common.event.ChatGroupFinishEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.ExitAppRewardEvent
import com.garrilix.common.event.GridRewardEvent
import com.garrilix.common.event.RewardVideoEvent
import com.garrilix.common.event.TaskRewardEvent
import com.garrilix.common.event.VideoCompleteEvent
import com.garrilix.common.event.VideoFeedRewardEvent
import org.greenrobot.eventbus.EventBus

/**
 * 广告奖励回调封装类，用于统一处理视频奖励回调
 */
class RewardCallbackHandler(val activity: Activity, val type: Int) {

    /**
     * Slot position from the last updateTaskInfo; getModuleTypeName pairs it with the
     * constructor's type.
     */
    private var mPosition = 0
    private var mListener: RewardCallbackListener? = null
    private val TAG: String = RewardCallbackHandler::class.java.simpleName
    /**
     * Never null: null task ids and did values are stored as empty strings, so the double-gold
     * request and the "take_newer_red" comparison see "" instead.
     */
    private var mTaskId = ""
    private var mDid = ""
    /**
     * Sent only with callback type 23001, inside ChatGroupFinishEvent; setTaskInfo resets it to 0
     * because it omits extraValue.
     */
    private var mExtraValue: Int? = 0

    /**
     * Replaces all four task fields together. Call it before setCallback so that type 2000 sends
     * the right did and task id, and type 23001 carries the right extra value.
     */
    fun updateTaskInfo(position: Int, taskId: String?, did: String?, extraValue: Int? = 0) {
        mPosition = position
        mTaskId = taskId ?: ""
        mDid = did ?: ""
        mExtraValue = extraValue
        Logger.i(TAG, "Position = $mPosition taskId = $mTaskId")
    }


    /**
     * Same as updateTaskInfo with extraValue left at its default. For example, setTaskInfo(3, "t",
     * null) stores position 3, task "t", did "" and extra 0.
     */
    fun setTaskInfo(position: Int, taskId: String?, did: String?) {
        updateTaskInfo(position, taskId, did)
    }

    val taskId: String
        get() = mTaskId

    val position: Int
        get() = mPosition

    fun setRewardListener(listener: RewardCallbackListener?) {
        mListener = listener
    }

    /** The double-gold result reaches [listener]: onSuccess with the gold, or onFail. */
    fun setCallback(listener: HomeListener?) {
        // A null HomeListener clears the reward listener. Otherwise onRewardFail and
        // onRewardSuccess are forwarded to its onFail and onSuccess.
        setRewardListener(listener?.let {
            object : RewardCallbackListener {
                override fun onRewardFail(msg: String) = it.onFail(msg)
                override fun onRewardSuccess(bean: GoldBean, from: String) = it.onSuccess(bean, from)
            }
        })
    }

    /** A watched reward video of callback [type] at position [action] for task [msgId]. */
    fun dispatchCallback(type: Int, action: Int, msgId: String?, result: String?) = setCallback(type, action, msgId, result)

    /**
     * Uses the constructor's type, not a type passed to setCallback, together with the stored
     * position.
     */
    fun getModuleTypeName(): String {
        return getModuleType(type, mPosition)
    }

    /**
     * Returns "" for any callback type or position that has no label. The result is only logged
     * and returned, never stored.
     */
    fun getModuleType(callbackType: Int, position: Int): String {
        val moduleType = when (callbackType) {
            1000 -> if (position == AdSlotIds.FLIP_CARD) "翻牌" else ""
            // For example, position AdSlotIds.NEWCOMER_GIFT gives "新人好礼" followed by giftPart(),
            // and any other position gives giftPart() alone.
            2000 -> {
                var label = ModuleLabels.giftPart()
                if (position == AdSlotIds.NEWCOMER_GIFT) {
                    label = "新人好礼" + ModuleLabels.giftPart()
                }
                label
            }
            4000 -> "猜成语"
            5000 -> when (position) {
                AdSlotIds.PAGE -> ModuleLabels.pagePart() + "界面"
                AdSlotIds.PAGE_AGAIN -> ModuleLabels.pagePart() + "界面"
                AdSlotIds.CRAZY_ANSWER -> "疯狂答题王"
                AdSlotIds.GUESS_IDIOM_FAST -> "猜成语" + ModuleLabels.quickPart() + "快"
                AdSlotIds.ADVANCED_SIGN_IN -> "高级签到"
                AdSlotIds.HOME_FLOAT -> "首页漂浮" + ModuleLabels.commonPart()
                AdSlotIds.DAILY_CLAIM -> "百" + ModuleLabels.dailyLeadPart() + ModuleLabels.dailyTailPart() + "天天领"
                AdSlotIds.RANDOM_POPUP -> "随机" + ModuleLabels.pagePart() + "弹窗"
                1061 -> ModuleLabels.pagePart() + "激励视频" + ModuleLabels.popupPart() + "弹窗"
                AdSlotIds.PAGE_RANDOM_BANNER -> ModuleLabels.pagePart() + "界面随机" + ModuleLabels.pagePart() + "banner"
                AdSlotIds.PAGE_RANDOM_SIGN_IN -> ModuleLabels.pagePart() + "界面随机" + ModuleLabels.pagePart() + "签到"
                AdSlotIds.HOME_TREASURE -> "首页" + ModuleLabels.treasurePart() + "宝领" + ModuleLabels.dailyTailPart()
                AdSlotIds.PAGE_INSTANT -> ModuleLabels.pagePart() + "页-立即" + ModuleLabels.quickPart()
                1067 -> "首页新人" + ModuleLabels.pagePart() + ModuleLabels.popupPart()
                AdSlotIds.EXTRA_VIDEO, AdSlotIds.EXTRA_VIDEO_AGAIN -> "额外" + ModuleLabels.extraVideoPart() + "视频"
                AdSlotIds.GROUP_RESULT_INTERSTITIAL -> ModuleLabels.commonPart() + "群结果页插屏"
                1077 -> "九宫格-运动" + ModuleLabels.commonPart()
                else -> ""
            }
            7000 -> "流量" + ModuleLabels.trafficPart()
            11000 -> "新人好礼"
            14000 -> ModuleLabels.commonPart() + "雨界面"
            15000, 19000 -> "随机" + ModuleLabels.commonPart() + ModuleLabels.popupPart()
            16000 -> "刷视频" + ModuleLabels.giftPart() + ModuleLabels.videoFeedPart()
            17000 -> "退出App" + ModuleLabels.commonPart()
            21000 -> when (position) {
                YunDongEvent.POSITION_RED -> "微信" + ModuleLabels.commonPart() + "_仪表盘"
                YunDongEvent.POSITION_RED_TWICE -> "二次微信" + ModuleLabels.commonPart() + "_仪表盘"
                YunDongEvent.POSITION_STEP -> "步数" + ModuleLabels.trafficPart() + ModuleLabels.commonPart() + "_仪表盘"
                YunDongEvent.POSITION_RED_ZFB -> ModuleLabels.treasurePart() + "宝" + ModuleLabels.commonPart() + "_仪表盘"
                YunDongEvent.POSITION_STEP_TWICE -> "二次步数" + ModuleLabels.trafficPart() + ModuleLabels.commonPart() + "_仪表盘"
                else -> ""
            }
            22000 -> ModuleLabels.commonPart() + "群界面"
            23001 -> when (position) {
                // Depends on mTaskId from an earlier updateTaskInfo. Task id "take_newer_red"
                // selects the first label; any other id, including "", selects the second.
                1071 -> if (TextUtils.equals(mTaskId, "take_newer_red"))
                    "新人好礼群领新人" + ModuleLabels.commonPart()
                else
                    "新人好礼群领" + ModuleLabels.commonPart()
                1072 -> "同城" + ModuleLabels.commonPart() + "群领" + ModuleLabels.commonPart()
                1073 -> "拼手速群领" + ModuleLabels.commonPart()
                1074 -> "拼运气群群领" + ModuleLabels.commonPart()
                else -> ""
            }
            23002 -> "答题九宫格" + ModuleLabels.gridPart()
            23003 -> ModuleLabels.gridLeadPart() + ModuleLabels.dailyTailPart() + "首页九宫格" + ModuleLabels.gridPart()
            else -> ""
        }
        Log.d(TAG, "setModuleType  module_type = $moduleType callBackType = $callbackType")
        return moduleType
    }

    /**
     * position goes into the posted events, and rewardType is the task string for the events that
     * take one. Type 2000 ignores both and uses the stored mDid and mTaskId instead.
     */
    fun setCallback(callbackType: Int, position: Int, rewardType: String?, extra: String?) {
        // Cleared before dispatch, so the ad is marked as no longer showing whatever the type,
        // including types with no branch below.
        AppState.instance.setAdShowing(false)
        Logger.d(TAG, "setCallback type = $callbackType mPosition = $position")
        // Types with no branch, such as 1000, post nothing but still reach the statistics call.
        when (callbackType) {
            2000 -> requestDoubleReward()
            4000 -> EventBus.getDefault().post(RewardVideoEvent(RewardVideoEvent.IDIOM_TYPE, position))
            5000 -> EventBus.getDefault().post(RewardVideoEvent(5000, position))
            7000 -> EventBus.getDefault().post(RewardVideoEvent(7000, position))
            8000 -> EventBus.getDefault().post(VideoCompleteEvent(position))
            9000 -> EventBus.getDefault().post(AdSlotIds(true, "ad", AdSlotIds.AD_FINISH, ""))
            11000 -> EventBus.getDefault().post(ContinueEvent(false))
            11001 -> EventBus.getDefault().post(ContinueEvent(true))
            // These four types share TaskRewardEvent; 22000 posts the same event in its own
            // branch.
            12000, 13000, 14000, 18000 -> EventBus.getDefault().post(TaskRewardEvent(rewardType, position))
            16000 -> EventBus.getDefault().post(VideoFeedRewardEvent(position, 1, true))
            17000 -> EventBus.getDefault().post(ExitAppRewardEvent())
            19000 -> EventBus.getDefault().post(RedPackRewardEvent(position, "adReward"))
            20000 -> EventBus.getDefault().post(
                HomeRewardVideoTaskEvent(rewardType, HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK, 1)
            )
            21000 -> EventBus.getDefault().post(YunDongEvent(rewardType, true, position))
            22000 -> EventBus.getDefault().post(TaskRewardEvent(rewardType, position))
            // A null rewardType becomes "" here. The extra value comes from mExtraValue, not from
            // a parameter.
            23001 -> EventBus.getDefault().post(ChatGroupFinishEvent(23001, position, rewardType ?: "", mExtraValue))
            23002, 23003 -> EventBus.getDefault().post(GridRewardEvent(rewardType, position))
        }
        // Counted once per setCallback call, tagged "old" or "new" from AdCodeIdUtils.isOldUser().
        StatisticsManager.getInstance().onEvent(
            AppState.instance,
            "count_reward_video_play_complete",
            if (AdCodeIdUtils.isOldUser()) "old" else "new"
        )
        Logger.d(TAG, "rewardVideoAd Callback")
    }

    private fun requestDoubleReward() {
        Logger.d(TAG, "---------- did =" + mDid + " mTaskId = " + mTaskId)
        // With no connection it returns without calling the listener, so neither onRewardSuccess
        // nor onRewardFail fires.
        if (!NetworkUtils.isConnected(activity)) {
            return
        }
        val api = DoubleGoldRequest(object : RequestCallback<GoldBean> {
            override fun onError(errMsg: String, code: Int) {
                mListener?.onRewardFail("网络错误、请稍后重试")
            }

            override fun onSuccess(bean: GoldBean?, code: Int) {
                // A null bean also ends without notifying the listener.
                if (bean == null) return
                // Only code 200 counts as success, reported with source "double". Any other code
                // shows bean.msg as a toast and passes it to onRewardFail.
                if (code == 200) {
                    mListener?.onRewardSuccess(bean, "double")
                } else {
                    ToastUtils2.show(bean.msg)
                    mListener?.onRewardFail(bean.msg)
                }
            }
        })
        // The result arrives later through the callback above, which reads mListener when it runs,
        // not when the request is made.
        api.requestDoubleGold(AppState.getUserId(), mDid, mTaskId)
    }
}
