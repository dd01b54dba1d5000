package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.AdCodeIdUtils
import unnamed.SingletonHolder

/** Reward video of the reward slot, for callers that show it by callback type. */
class RewardVideoPresenter private constructor(activity: Activity) : BestInterFullRewardAdPresenter(activity) {
    /**
     * The constructor is private, so the companion's SingletonHolder is the only way to get an
     * instance, and it is built from an Activity.
     */
    companion object : SingletonHolder<RewardVideoPresenter, Activity>(::RewardVideoPresenter)
}

/** Reward video of the reward slot with its own loaded ad. */
class RewardVideoSinglePresenter private constructor(activity: Activity) : BestInterFullRewardAdPresenter(activity) {
    companion object : SingletonHolder<RewardVideoSinglePresenter, Activity>(::RewardVideoSinglePresenter)
}

/** Reward video of the skip slot (skippable after 5 s). */
class RewardSingleSkip5Presenter private constructor(activity: Activity) :
    BestInterFullRewardAdPresenter(activity, { AdCodeIdUtils.getSkipRewardId() }) {
    companion object : SingletonHolder<RewardSingleSkip5Presenter, Activity>(::RewardSingleSkip5Presenter)
}
