package com.belrofen.step.lib;

import android.content.Context;
import android.content.Intent;

/** Starts TodayStepService on the application context. */
public class StepServiceStarter {
    public static void start(Context context) {
        Context app = context.getApplicationContext();
        try {
            // If the service is already running, this only calls onStartCommand again; no second
            // instance is made.
            app.startService(new Intent(app, TodayStepService.class));
        } catch (IllegalStateException e) {
            // Android 8+ refuses background starts; the callers bind the service as well.
            e.printStackTrace();
        }
    }
}
