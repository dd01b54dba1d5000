package com.belrofen.step.lib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats the current time for the step counter's day keys. */
public class DateFormatter {
    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }
}
