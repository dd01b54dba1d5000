/*
 * Stand-in for the Pangle splash ad: a placeholder shown in the given container that closes by
 * itself after its countdown.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class CSJSplashAd {
    /** Countdown of the splash placeholder before it closes, in ms. */
    static final long COUNTDOWN_MS = 3000;
    /** closeType handed to onSplashAdClose when the countdown ends. */
    static final int CLOSE_COUNTDOWN = 2;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final PlaceholderAd ad;
    private SplashAdListener listener;

    CSJSplashAd(AdSlot slot) {
        ad = new PlaceholderAd("开屏", slot);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return ad.manager;
    }

    public void showSplashView(ViewGroup container) {
        View view = ad.makeView(container.getContext());
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ad.manager.shown();
        PlaceholderAd.MAIN.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
        PlaceholderAd.MAIN.postDelayed(() -> {
            PlaceholderAd.remove(view);
            if (listener != null) {
                listener.onSplashAdClose(this, CLOSE_COUNTDOWN);
            }
        }, COUNTDOWN_MS);
    }
}
