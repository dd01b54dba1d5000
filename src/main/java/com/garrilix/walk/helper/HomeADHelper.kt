/*
 * Decides, from switches on AppConfig.configBean, whether each home-screen ad spot fires, and
 * hands the ones that do to AdPresenterManager with a position label, mostly built from
 * AppNameHelper prefix, middle or suffix pieces. Most methods log their switch, return false
 * without requesting anything when it is 0, and return true once an ad request has been made.
 * Methods taking an ActionCallback also route the caller's follow-up: it runs at once when no ad
 * is requested, and is otherwise handed to the ad callbacks. showHomeRewardResultDialog keeps a
 * close counter in MmkvStore, and showNewerRedAd reads a flag from it.
 */
package com.garrilix.walk.helper

import android.app.Activity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import unnamed.ActionCallback
import unnamed.AdPresenterManager
import unnamed.AppConfig
import unnamed.AppNameHelper
import unnamed.Logger
import unnamed.MmkvStore

object HomeADHelper {
    private val TAG = "HomeADHelper"

    /**
     * 厕所广告
     */
    @JvmStatic
    public fun showBsjlAd(mActivity: Activity, position: String): Boolean{
        // The caller supplies the position label. Only a switch value of exactly 0 turns this ad
        // off; any other value lets it through.
        Logger.d(TAG, "ad_config:ad_bsjlc0sjl=" + AppConfig.configBean.ad_bsjlc0sjl)
        if (AppConfig.configBean.ad_bsjlc0sjl == 0) {
            return false
        }
        //厕所广告
        AdPresenterManager.showRewardAdInPosition(
            mActivity,
            position,
            2,
            false, false
        )
        return true
    }

    /**
     * 新人红包广告
     */
    @JvmStatic
    public fun showNewUserAd(mActivity: Activity): Boolean {
        Logger.d(
            TAG,
            "ad_config:ad_lxrhbjlorqdjlorksptxc0sjl=" + AppConfig.configBean.ad_lxrhbjlorqdjlorksptxc0sjl
        )
        if (AppConfig.configBean.ad_lxrhbjlorqdjlorksptxc0sjl == 0) {
            return false
        }
        // The label is the prefix, fixed text, then the suffix, so a change in either
        // AppNameHelper piece changes the position passed to the presenter.
        val position = AppNameHelper.getPrefix() + "新人" + AppNameHelper.getSuffix() + "0s跳"
        AdPresenterManager.showRewardAdInPosition(
            mActivity,
            position,
            2,
            false, false
        )
        return true
    }

    /**
     * 签到领取广告
     */
    @JvmStatic
    public fun showSignInAd(mActivity: Activity): Boolean {
        // This logs and checks the same switch as showNewUserAd, so one config value turns both
        // the sign-in and the new-user reward ads on or off.
        Logger.d(
            TAG,
            "ad_config:ad_lxrhbjlorqdjlorksptxc0sjl=" + AppConfig.configBean.ad_lxrhbjlorqdjlorksptxc0sjl
        )
        if (AppConfig.configBean.ad_lxrhbjlorqdjlorksptxc0sjl == 0) {
            return false
        }
        //签到领取广告
        val position = AppNameHelper.getPrefix() + "签到" + AppNameHelper.getMiddle() + "0s跳"
        AdPresenterManager.showRewardAdInPosition(
            mActivity,
            position,
            2,
            false, false
        )
        return true
    }

    /**
     * 关闭今日步数结果弹窗
     * 返回 true表示 弹  false表示 不弹
     */
    @JvmStatic
    public fun showHomeRewardResultDialog(mActivity: Activity): Boolean {
        // A null config value becomes 0, so a missing setting disables this ad like an explicit 0
        // or a negative value.
        val ad_mxcgbjltcccp = AppConfig.configBean.ad_mxcgbjltcccp ?: 0
        Logger.d(TAG, "ad_config:ad_mxcgbjltcccp=" + ad_mxcgbjltcccp)
        //全局是否弹 结果弹窗 1代表全局都弹 0表示不弹
        if (ad_mxcgbjltcccp <= 0) {
            return false
        }
        // The stored count plus this close; with a config value of 3 and a stored 0, calls give 1
        // and 2 (no ad), then 3, which shows the ad. A value of 1 shows it on every close.
        val count = MmkvStore.getInt("close_home_reward_result_count", 0) + 1
        val needShowAd: Boolean = count >= ad_mxcgbjltcccp
        if (needShowAd) {
            //点击首页关闭结果弹窗，弹窗文案
            AdPresenterManager.showInterFullSingle(mActivity, "关闭首页" + AppNameHelper.getMiddle() + "结果弹窗")
        }
        // The counter resets to 0 after an ad so the next ad needs another full run of closes;
        // otherwise the incremented count is saved for the next call.
        MmkvStore.putInt("close_home_reward_result_count", if (needShowAd) 0 else count)
        return needShowAd
    }

    /**
     * 点击提现提币icon广告
     */
    @JvmStatic
    public fun showDjwxhbiAd(mActivity: Activity, position: String): Boolean {
        Logger.d(TAG, "ad_config:ad_djwxhbiconc0sjl=" + AppConfig.configBean.ad_djwxhbiconc0sjl)
        if (AppConfig.configBean.ad_djwxhbiconc0sjl == 0) {
            return false
        }
        //点击提现提币icon广告
        AdPresenterManager.showRewardAdInPosition(
            mActivity,
            position,
            2, false, false
        )
        return true
    }

    /**
     * 关闭新人广告
     *
     * @return false表示不走广告逻辑
     */
    @JvmStatic
    public fun showCloseNewUserAd(mActivity: Activity, action: ActionCallback<Unit>): Boolean {
        Logger.d(TAG, "ad_config:ad_ggxrhbhc0sjl=" + AppConfig.configBean.ad_ggxrhbhc0sjl)
        // With the switch off, the action runs here, so the caller always gets its follow-up;
        // false only means no ad was requested.
        if (AppConfig.configBean.ad_ggxrhbhc0sjl == 0) {
            action.invoke()
            return false
        }
        //关闭新人广告
        val position: String = "关闭新人" + AppNameHelper.getSuffix()
        AdPresenterManager.showRewardAdInPosition(
            mActivity,
            position,
            2,
            autoShow = true,
            callback = object : BestInterFullRewardAdPresenter.RewardCallback {
                override fun onAdFail(type: Int) {
                    action.invoke()
                }

                override fun onSuccess(type: Int, adType: String?) {
                    action.invoke()
                }

                override fun skip(type: Int) {
                    action.invoke()
                }
            }
        )
        return true
    }

    /**
     * 关闭签到领取广告
     */
    @JvmStatic
    public fun showCloseSignInAd(mActivity: Activity, action: ActionCallback<Unit>): Boolean {
        Logger.d(TAG, "ad_config:ad_ggqdjltchc0sjl=" + AppConfig.configBean.ad_ggqdjltchc0sjl)
        // This mirrors showCloseNewUserAd with its own switch and a sign-in label.
        if (AppConfig.configBean.ad_ggqdjltchc0sjl == 0) {
            action.invoke()
            return false
        }
        //关闭签到领取
        val position: String = "关闭签到" + AppNameHelper.getMiddle()
        AdPresenterManager.showRewardAdInPosition(
            mActivity,
            position,
            2,
            autoShow = true,
            callback = object : BestInterFullRewardAdPresenter.RewardCallback {
                override fun onAdFail(type: Int) {
                    action.invoke()
                }

                override fun onSuccess(type: Int, adType: String?) {
                    action.invoke()
                }

                override fun skip(type: Int) {
                    action.invoke()
                }
            }
        )
        return true
    }

    /**
     * 新人红包领取广告
     */
    @JvmStatic
    public fun showNewerRedAd(mActivity: Activity, action: ActionCallback<Unit>): Boolean {
        // The safe call makes isNew null when userData is missing, and null never equals 1 below.
        val isNew = AppConfig.configBean.userData?.isNew
        Logger.d(TAG, "ad_config:ad_xrhbqccp=" + AppConfig.configBean.ad_xrhbqccp + " isNew=" + isNew)
        if (AppConfig.configBean.ad_xrhbqccp == 0) {
            action.invoke()
            return false
        }
        // The ad needs all three conditions: a new user, the KEY_NEW_USER_RED flag unset (false
        // when absent), and is_view_nuser_red exactly "1"; the literal on the left keeps a null
        // value from matching.
        if ((isNew == 1 && !MmkvStore.getBoolean("KEY_NEW_USER_RED", false) && "1" == AppConfig.configBean.is_view_nuser_red)) {
            // Both lambdas given to the presenter run the action, so the follow-up is left to the
            // ad flow on this path.
            AdPresenterManager.showInterFullSingle(
                mActivity, "新人" + AppNameHelper.getSuffix() + "前", null,
                {action.invoke()},
                {action.invoke()})
            return true
        }
        // Conditions not met: the action runs now and false reports that no ad was requested.
        action.invoke()
        return false
    }
}
