/*
 * Stand-in for the Pangle ad SDK's holder of the application context, set by TTAdSdk.init.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAppContextHolder {
    private static Context context;

    static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
