/*
 * Reports whether the ro.miui.ui.version.name system property exists and caches that answer
 * statically after the first call, and converts dp to pixels.
 */
package com.telbevo.repo;

import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

class MiuiDetector {
    /**
     * Uses the system display metrics, so no Context is needed; the cast truncates, e.g. 10 dp at
     * density 2.75 gives 27.5, returned as 27.
     */
    static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }

    private static Properties buildProps = new Properties();

    private static Boolean cachedIsMiui;

    static boolean isMiui() {
        if (cachedIsMiui != null) return cachedIsMiui;

        // From API 26 the property is read through reflection; an empty value or any reflection
        // failure caches false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                Method get = systemProperties.getDeclaredMethod("get", String.class);
                Object version = get.invoke(null, "ro.miui.ui.version.name");
                cachedIsMiui = !TextUtils.isEmpty((String) version);
                return cachedIsMiui;
            } catch (Exception e) {
                cachedIsMiui = false;
                return cachedIsMiui;
            }
        }

        // Older versions load build.prop from the system root; if reading fails, the key check
        // below runs on whatever was loaded.
        FileInputStream is = null;
        try {
            File file = new File(Environment.getRootDirectory(), "build.prop");
            is = new FileInputStream(file);
            buildProps.load(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        cachedIsMiui = buildProps.containsKey("ro.miui.ui.version.name");
        return cachedIsMiui;
    }
}
