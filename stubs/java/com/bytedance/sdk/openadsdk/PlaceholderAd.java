/*
 * Shared part of the Pangle stand-in's ads (no counterpart in the real SDK): a loaded ad is a
 * plain placeholder view with its slot's eCPM; callbacks run on the main thread, as the SDK's do.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

class PlaceholderAd {
    /** How long a full-screen placeholder "plays" before it closes. */
    static final long PLAY_MS = 1000;

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final String kind;
    final MediationBaseManager manager;

    PlaceholderAd(String kind, AdSlot slot) {
        this.kind = kind;
        this.manager = new MediationBaseManager(new MediationAdEcpmInfo("pangle", "", slot.getCodeId(), AdFill.ecpmOf(slot)));
    }

    View makeView(Context context) {
        TextView view = new TextView(context);
        view.setText("广告 · " + kind);
        view.setTextColor(Color.DKGRAY);
        view.setTextSize(20);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0xE0, 0xE8, 0xF0));
        return view;
    }

    /**
     * Plays a full-screen ad: the placeholder covers the activity, `shown` runs at once; after
     * PLAY_MS `ended` runs, the cover goes and `closed` runs.
     */
    void play(Activity activity, Runnable shown, Runnable ended, Runnable closed) {
        View view = cover(activity);
        manager.shown();
        MAIN.post(shown);
        MAIN.postDelayed(() -> {
            ended.run();
            remove(view);
            closed.run();
        }, PLAY_MS);
    }

    /** Lays the placeholder over the whole activity while a full-screen ad plays. */
    private View cover(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        View view = makeView(activity);
        view.setClickable(true);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
