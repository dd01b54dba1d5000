/*
 * Stand-in for the Pangle (GroMore) ad SDK's entry point, which can't be had here. Initialisation
 * only records the config and reports success; it loads nothing.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdConfig config;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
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
}
