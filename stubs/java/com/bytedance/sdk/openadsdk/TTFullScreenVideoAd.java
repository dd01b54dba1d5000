/*
 * Stand-in for the Pangle full-screen (interstitial) video: showing it lays a placeholder over the
 * activity and runs the listener's callbacks in order (shown, video complete, closed).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final PlaceholderAd ad;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) {
        ad = new PlaceholderAd("插全屏", slot);
    }

    public MediationBaseManager getMediationManager() {
        return ad.manager;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        ad.play(activity, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
        }, () -> {
            if (listener != null) {
                listener.onVideoComplete();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClose();
            }
        });
    }
}
