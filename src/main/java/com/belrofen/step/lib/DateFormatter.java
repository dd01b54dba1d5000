package com.belrofen.step.lib;

import unnamed.DateFormatHelper;

/** Formats the current time for the step counter's day keys. */
public class DateFormatter {
    /**
     * Reads the clock on every call, so two calls either side of midnight give different day keys.
     */
    public static String formatNow(String pattern) {
        return DateFormatHelper.format(System.currentTimeMillis(), pattern);
    }
}
