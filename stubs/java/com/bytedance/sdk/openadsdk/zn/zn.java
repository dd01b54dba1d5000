/*
 * Stand-in for an internal class of the Pangle SDK: counts started activities and tells its
 * listener when the app comes to the foreground (c) or goes to the background (zn).
 */
package com.bytedance.sdk.openadsdk.zn;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class zn implements Application.ActivityLifecycleCallbacks {
    public interface zn_2 {
        void c();

        void zn();
    }

    private zn_2 listener;
    private int started;

    public void zn(zn_2 listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (++started == 1 && listener != null) {
            listener.c();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0 && listener != null) {
            listener.zn();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
