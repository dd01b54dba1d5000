/*
 * Stand-in for MMKV (com.tencent.mmkv): the real library needs its native code, which can't load
 * on a JVM host. Keeps each store in the app's SharedPreferences under the store's id; the crypt
 * key and process mode are accepted and not used. Only the members the app calls.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;

    private static Context appContext;
    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    /**
     * Creating a store before initialize does not throw in this stub; the first read or write
     * does, whereas MMKV throws right here in mmkvWithID.
     */
    public static MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        return new MMKV(mmapID);
    }

    private SharedPreferences prefs() {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return appContext.getSharedPreferences(id, Context.MODE_PRIVATE);
    }

    public boolean encode(String key, String value) {
        prefs().edit().putString(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        prefs().edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        prefs().edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, double value) {
        prefs().edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
        return true;
    }

    public String decodeString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public void clear() {
        prefs().edit().clear().apply();
    }
}
