package com.belrofen.step.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The step counter's store: the running count with the day it belongs to, and each day's final
 * count under "day_yyyy-MM-dd".
 */
public class StepPreferences {
    /**
     * One private file holds the running count, its day and every per-day entry.
     */
    private static final String NAME = "today_step_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static long getStepCount(Context context) {
        return prefs(context).getLong("step_count", 0L);
    }

    public static void saveStepCount(Context context, long count) {
        // apply writes to disk in the background, but an immediate read in this process already
        // sees the new value.
        prefs(context).edit().putLong("step_count", count).apply();
    }

    public static String getStepDate(Context context) {
        return prefs(context).getString("step_date", "");
    }

    public static void saveStepDate(Context context, String date) {
        prefs(context).edit().putString("step_date", date).apply();
    }

    public static int getDaySteps(Context context, String date) {
        // A day with no entry reads as 0. The date must be the same yyyy-MM-dd text used when
        // saving, or the key misses.
        return prefs(context).getInt("day_" + date, 0);
    }

    public static void saveDaySteps(Context context, String date, int steps) {
        prefs(context).edit().putInt("day_" + date, steps).apply();
    }
}
