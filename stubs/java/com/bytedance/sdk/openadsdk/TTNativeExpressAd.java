/*
 * Stand-in for the Pangle express (template) ad used for feed and banner slots: render() makes the
 * placeholder view; onAdShow follows once that view is on screen.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    /** Interaction type handed to onAdShow/onAdClicked. */
    static final int TYPE_EXPRESS = 1;

    private final PlaceholderAd ad;
    private final AdSlot slot;
    private final View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(AdSlot slot, Context context) {
        this.slot = slot;
        ad = new PlaceholderAd("信息流", slot);
        view = ad.makeView(context);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, TYPE_EXPRESS);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                ad.manager.shown();
                if (listener != null) {
                    listener.onAdShow(v, TYPE_EXPRESS);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public MediationBaseManager getMediationManager() {
        return ad.manager;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        PlaceholderAd.MAIN.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, slot.getImgAcceptedWidth(), slot.getImgAcceptedHeight());
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        PlaceholderAd.remove(view);
        listener = null;
    }
}
