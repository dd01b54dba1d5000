/*
 * Stand-in for the Pangle reward video: showing it lays a placeholder over the activity and runs
 * the listener's callbacks in order (shown, video complete, reward verified and arrived, closed).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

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
    private RewardAdInteractionListener playAgainListener;
    private RewardAdPlayAgainController playAgainController;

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

    public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
        this.playAgainListener = listener;
    }

    public void setRewardPlayAgainController(RewardAdPlayAgainController controller) {
        this.playAgainController = controller;
    }

    public void showRewardVideoAd(Activity activity) {
        View view = ad.cover(activity);
        ad.manager.shown();
        PlaceholderAd.MAIN.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        PlaceholderAd.MAIN.postDelayed(() -> {
            if (listener != null) {
                listener.onVideoComplete();
                listener.onRewardVerify(true, slot.getRewardAmount(), slot.getRewardName(), 0, null);
                listener.onRewardArrived(true, 0, new Bundle());
            }
            PlaceholderAd.remove(view);
            if (listener != null) {
                listener.onAdClose();
            }
        }, PlaceholderAd.PLAY_MS);
    }
}
