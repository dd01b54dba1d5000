/*
 * Stand-in for the Pangle reward video: showing it lays a placeholder over the activity and runs
 * the listener's callbacks in order (shown, video complete, reward verified and arrived, closed);
 * for a slot in AdFill.noReward the reward arrives refused (not valid).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public interface RewardAdPlayAgainController {
        void getPlayAgainCondition(int nextPlayAgainCount, Callback callback);

        interface Callback {
            void onConditionReturn(Bundle bundle);
        }
    }

    private final PlaceholderAd ad;
    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
        ad = new PlaceholderAd("激励视频", slot);
    }

    public MediationBaseManager getMediationManager() {
        return ad.manager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** "Play again" rounds: the placeholder video offers none, so their listener and controller go unasked. */
    public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
    }

    public void setRewardPlayAgainController(RewardAdPlayAgainController controller) {
    }

    public void showRewardVideoAd(Activity activity) {
        ad.play(activity, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
        }, () -> {
            if (listener != null) {
                listener.onVideoComplete();
                listener.onRewardVerify(AdFill.rewards(slot), slot.getRewardAmount(), slot.getRewardName(), 0, null);
                listener.onRewardArrived(AdFill.rewards(slot), 0, new Bundle());
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClose();
            }
        });
    }
}
