/*
 * Routes ad requests from screens to ad presenters and turns the presenters' listener interfaces
 * into per-call Kotlin lambdas or callbacks. Every show method returns at once when the activity
 * is null. It then builds the presenter for its ad kind on first use, or whenever its delegated
 * property reads back null, and reuses that presenter on later calls. Presenters live in
 * KWeakReference-delegated properties of this object, so calls from different screens share one
 * instance per ad kind. Reward entry points set AppState's ad state to 0 just before showing, and
 * the native feed paths hide the container for VIP users instead of loading anything.
 */
package unnamed

import com.garrilix.common.event.TaskEvent

import org.greenrobot.eventbus.EventBus

import android.app.Activity
import android.text.TextUtils
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.BestInterFullSplashAdPresenter
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter
import com.garrilix.ad.msdk.presenter.FeedAdPresenter
import com.garrilix.ad.msdk.presenter.FeedAdSmallPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardSingleSkip5Presenter
import com.garrilix.ad.msdk.presenter.RewardSingleSkipPresenter
import com.garrilix.ad.msdk.presenter.RewardVideoSinglePresenter
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.switch_manage.reference.KWeakReference
import me.hgj.jetpackmvvm.ext.view.gone

/**
 * 广告展示管理者
 */
object AdPresenterManager {
    /**
     * The shared presenter behind all reward entry points, so a showRewardVideo call and a later
     * showRewardAdSimple call go through the same instance, built with whichever activity first
     * found it null.
     */
    private var mRewardVideoPresenter: BestInterFullRewardAdPresenter? by KWeakReference()

    private var mBestInterFullSplashAdPresenter: BestInterFullSplashAdPresenter? by KWeakReference()

    private var mRewardVideoSkipPresenter: RewardSingleSkipPresenter? by KWeakReference()
    private var mRewardVideoSkip5Presenter: RewardSingleSkip5Presenter? by KWeakReference()
    private var mRewardVideoSinglePresenter: RewardVideoSinglePresenter? by KWeakReference()

    /**
     * Shared by both interstitial methods and built with the activity of the first call that finds
     * it null.
     */
    private var mInteractionAdPresenter: InterFullSinglePresenter? by KWeakReference()

    /**
     * Built by showFullScreenAd with the activity of the first call that finds it null, then
     * reused.
     */
    private var mFullScreenPresenter: FullScreenPresenter? by KWeakReference()

    private var mFeedAdSmallPresenter: FeedAdSmallPresenter? by KWeakReference()

    private var mFeedAdNativeSinglePresenter: FeedAdNativeSinglePresenter? by KWeakReference()


    @JvmStatic
    fun showFeedAd(
        activity: Activity?,
        layout: FrameLayout?,
        mNativeFeedBean: NativeFeedBean,
        listener: FeedAdListener?,
    ) {
        if (activity == null) return
        // VIP users get no feed ad: the container is hidden with gone() and no presenter is
        // created.
        if (AppState.isVip()) {
            layout?.gone()
            return
        }
        // Unlike the other methods, this builds a new FeedAdPresenter on every call instead of
        // caching one, and it issues loadAd with the bean's position id, source and type before
        // show.
        val feedAdPresenter = FeedAdPresenter(activity)
        feedAdPresenter.setAdListener(listener)
        feedAdPresenter.loadAd(mNativeFeedBean.posId, mNativeFeedBean.adSource, mNativeFeedBean.adType)
        feedAdPresenter.show(activity, layout)
    }

    /**
     * RewardCallbackHandler carries the task info and is wrapped with the optional two-argument
     * callback for the presenter. The one-argument lambdas only ever receive param.position, so a
     * successful watch for position 3 calls onSuccess(3).
     */
    @JvmStatic
    fun showRewardVideo(
        activity: Activity?,
        param: RewardVideoParam,
        onSuccess: ((Int) -> Unit)? = null,
        onFail: ((Int) -> Unit)? = null,
        callback: ((Int, Int) -> Unit)? = null,
    ) {
        if (activity == null) return

        // 创建单例
        if (mRewardVideoPresenter == null) {
            mRewardVideoPresenter = BestInterFullRewardAdPresenter.create(activity)
        }

        // 准备参数
        val taskId = param.taskId
        // TextUtils.isEmpty is true for both null and empty text, so a null taskId or did reaches
        // the handler as an empty string.
        val did = param.did

        // 创建奖励处理器
        val rewardCallbackHandler = RewardCallbackHandler(activity, param.type)

        // 设置任务信息
        rewardCallbackHandler.updateTaskInfo(
            position = param.position,
            taskId = if (TextUtils.isEmpty(taskId)) "" else taskId,
            did = if (TextUtils.isEmpty(did)) "" else did,
            extraValue = param.pageHashCode,
        )

        // Registered on the handler through setCallback, not on the presenter. Both overrides
        // ignore their GoldBean and source arguments.
        val listener: HomeListener = object : HomeListener {
            override fun onSuccess(bean: GoldBean, from: String?) {
                onSuccess?.invoke(param.position)
            }

            override fun onFail(from: String?) {
                onFail?.invoke(param.position)
            }
        }

        // 设置回调
        rewardCallbackHandler.setCallback(listener)

        // 设置广告状态
        AppState.setAdState(0)

        // 显示广告
        mRewardVideoPresenter?.showAd(
            activity,
            rewardCallbackHandler.getModuleType(param.type, param.position),
            RewardAdCallbackAdapter(rewardCallbackHandler, callback),
        )
    }

    /**
     * The sign-in reward video for [posEventSuffix]: [listener] hears the ad's events, and an error
     * when no ad is shown or it is closed unwatched; a watched video posts
     * TaskEvent(SIGN_REWARD_VIDEO). The presenter keeps its next ad preloaded whatever
     * [isNeedCache] says.
     */
    @JvmStatic
    fun showBestInterFullRewardAd(
        activity: Activity?,
        posEventSuffix: String,
        isNeedCache: Boolean,
        listener: BestInterFullRewardAdPresenter.Listener?,
    ) {
        if (activity == null) return
        if (mRewardVideoPresenter == null) {
            mRewardVideoPresenter = BestInterFullRewardAdPresenter.create(activity)
        }
        AppState.setAdState(0)
        mRewardVideoPresenter?.apply {
            // Presenter events are mapped onto the caller's Listener: every event is tagged
            // AD_TYPE_REWARD, and a skip becomes onAdError with the message "no reward". onResult
            // ignores its arguments and does not call the listener at all.
            showAd(activity, posEventSuffix, object : BestInterFullRewardAdPresenter.AdListener {
                override fun onEvent(code: Int) {
                    listener?.onAdEvent(BestInterFullRewardAdPresenter.AD_TYPE_REWARD, code)
                }

                override fun skip(code: Int) {
                    listener?.onAdError(code, "no reward")
                }

                override fun onResult(p0: Int, result: String?) {
                    EventBus.getDefault().post(TaskEvent(TaskEvent.SIGN_REWARD_VIDEO))
                }
            })
        }
    }

    /**
     * Shows a reward video with no result lambdas, so the outcome is handled only by
     * RewardCallbackHandler and the adapter inside showRewardVideo.
     */
    @JvmStatic
    fun showRewardVideoDefault(activity: Activity?, param: RewardVideoParam) {
        showRewardVideo(activity, param)
    }

    /**
     * The adType, enabled and autoShow defaults (1, true, true) are passed straight to the
     * presenter, which may still receive null from Java callers.
     */
    @JvmStatic
    fun showRewardAdInPosition(
        activity: Activity?,
        position: String,
        adType: Int? = 1,
        enabled: Boolean?=true, autoShow: Boolean? = true,
        callback: BestInterFullRewardAdPresenter.RewardCallback? = null,
    ) {
        if (activity == null) return

        // 创建单例
        if (mRewardVideoPresenter == null) {
            mRewardVideoPresenter = BestInterFullRewardAdPresenter.create(activity)
        }

        AppState.setAdState(0)
        mRewardVideoPresenter?.apply {
            // setEnabled is called before showAd, so the flag is applied before this request is
            // made.
            setEnabled(enabled)
            showAd(activity, position, callback, adType, autoShow)
        }
    }

    @JvmStatic
    fun showInterFullSingle(
        activity: Activity?,
        module_type: String,
        onShow: ((String) -> Unit)? = null,
        onClose: ((String) -> Unit)? = null,
        onFail: ((String) -> Unit)? = null,
    ) {
        if (activity == null) return
        if (mInteractionAdPresenter == null) {
            mInteractionAdPresenter = InterFullSinglePresenter.create(activity)
        }

        // Passes -1 as the type and the module string as the last argument. Each lambda gets
        // module_type back, so closing the ad shown for "home" calls onClose("home").
        mInteractionAdPresenter?.showAd(
            -1,
            object : AdShowListener {
                override fun onAdShow() {
                    onShow?.invoke(module_type)
                }

                override fun onAdClose() {
                    onClose?.invoke(module_type)
                }

                override fun onAdFail() {
                    onFail?.invoke(module_type)
                }
            }, activity,
            module_type,
        )
    }

    @JvmStatic
    fun showInterFullSingleByType(
        activity: Activity?,
        type: Int,
        onShow: ((Int) -> Unit)? = null,
        onClose: ((Int) -> Unit)? = null,
        onFail: ((Int) -> Unit)? = null,
    ) {
        if (activity == null) return
        if (mInteractionAdPresenter == null) {
            mInteractionAdPresenter = InterFullSinglePresenter.create(activity)
        }

        // The type-based variant passes no module string, and each lambda receives the same type
        // it was called with.
        mInteractionAdPresenter?.showAd(
            type,
            object : AdShowListener {
                override fun onAdShow() {
                    onShow?.invoke(type)
                }

                override fun onAdClose() {
                    onClose?.invoke(type)
                }

                override fun onAdFail() {
                    onFail?.invoke(type)
                }

            }, activity,
        )
    }

    @JvmStatic
    fun showFullScreenAd(
        activity: Activity?,
        type: Int,
        onShow: ((Int) -> Unit)? = null,
        onClose: ((Int) -> Unit)? = null,
        onFail: ((Int) -> Unit)? = null,
    ) {
        if (activity == null) return
        if (mFullScreenPresenter == null) {
            mFullScreenPresenter = FullScreenPresenter.create(activity)
        }
        // Same listener-to-lambda mapping as showInterFullSingleByType, but on the full-screen
        // presenter.
        mFullScreenPresenter?.showAd(type,
            object : AdShowListener {
                override fun onAdShow() {
                    onShow?.invoke(type)
                }

                override fun onAdClose() {
                    onClose?.invoke(type)
                }

                override fun onAdFail() {
                    onFail?.invoke(type)
                }

            },activity
            )
    }


    @JvmStatic
    fun showBestInterFullSplash(
        activity: Activity?,
        moduleType: String,
        callback: BestInterFullSplashAdPresenter.AdCallback,
        closeImmediately: Boolean? = true,
        fullSplashStyle: Boolean? = true,
    ) {
        if (activity == null) return
        // 创建实例
        if (mBestInterFullSplashAdPresenter == null) {
            mBestInterFullSplashAdPresenter = BestInterFullSplashAdPresenter.create(activity)
        }
        // closeImmediately and fullSplashStyle are passed through as given, including null from
        // Java callers. Unlike the reward methods, this path does not change AdState.
        mBestInterFullSplashAdPresenter?.showBestAd(activity, moduleType, closeImmediately, callback, fullSplashStyle)
    }


    fun showNativeFeedAdSingle(
        activity: Activity?,
        layout: FrameLayout?,
        mNativeFeedBean: NativeFeedBean,
    ) {
        if (activity == null) return
        if (AppState.isVip()) {
            layout?.gone()
            return
        }

        if (mFeedAdNativeSinglePresenter == null) {
            mFeedAdNativeSinglePresenter = FeedAdNativeSinglePresenter.create(activity)
        }
        mFeedAdNativeSinglePresenter?.apply {
            loadAd(mNativeFeedBean.posId, mNativeFeedBean.adSource, mNativeFeedBean.adType)
            show(activity, layout)
        }
    }

    @JvmStatic
    fun showFeedAdSmall(activity: Activity?, layout: FrameLayout?, params: FeedAdParams?) {
        if (activity == null) return
        // Returns before any presenter is created when there is no layout to fill. No VIP check is
        // made on this path.
        if (layout == null) return

        if (mFeedAdSmallPresenter == null) {
            mFeedAdSmallPresenter = FeedAdSmallPresenter(activity)
        }

        mFeedAdSmallPresenter?.apply {
            // Null params fall back to adType 1, a null position and a non-closable ad. For
            // example, showFeedAdSmall(a, l, null) ends in setPositionInfo(1, null) and
            // setClosable(false).
            setPositionInfo(params?.adType ?: 1, params?.position)
            setClosable(params?.closable ?: false)
            show(layout, activity)
        }
    }

    @JvmStatic
    fun showRewardAdSimple(
        activity: Activity?,
        position: String,
        callback: BestInterFullRewardAdPresenter.RewardCallback?,
    ) {
        if (activity == null) return

        // 创建单例
        if (mRewardVideoPresenter == null) {
            mRewardVideoPresenter = BestInterFullRewardAdPresenter.create(activity)
        }

        AppState.setAdState(0)
        // The three-argument showAd passes no adType, enabled flag or autoShow, unlike
        // showRewardAdInPosition.
        mRewardVideoPresenter?.showAd(
            activity,
            position,
            callback,
        )
    }
}
