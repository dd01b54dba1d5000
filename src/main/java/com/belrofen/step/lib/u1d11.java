package com.belrofen.step.lib;

import android.content.Context;
import android.content.Intent;

/** The step library's initialiser: ᒡ starts TodayStepService on the application context. */
public class u1d11 {
    public static void ᒡ(Context context) {
        Context app = context.getApplicationContext();
        try {
            app.startService(new Intent(app, TodayStepService.class));
        } catch (IllegalStateException e) {
            // Android 8+ refuses background starts; the callers bind the service as well.
            e.printStackTrace();
        }
    }
}
