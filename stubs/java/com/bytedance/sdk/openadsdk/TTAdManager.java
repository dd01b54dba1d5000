/*
 * Stand-in for the Pangle ad SDK's ad manager: it makes the loaders of the stand-in's ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        if (!TTAdSdk.isSdkReady()) {
            throw new IllegalStateException("TTAdSdk is not initialised");
        }
        return new TTAdNative(context);
    }
}
