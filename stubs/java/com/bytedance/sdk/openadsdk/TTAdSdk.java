/*
 * Stand-in for the Pangle (GroMore) ad SDK's entry point, which can't be had here. Initialisation
 * records the config; the ad manager it hands out loads the stand-in's placeholder ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdConfig config;
    private static final TTAdManager manager = new TTAdManager();

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        TTAppContextHolder.setContext(context);
    }

    public static void start(Callback callback) {
        if (config == null) {
            callback.fail(4000, "not initialised");
        } else {
            callback.success();
        }
    }

    public static boolean isSdkReady() {
        return config != null;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
