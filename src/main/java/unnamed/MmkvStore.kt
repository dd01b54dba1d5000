/*
 * Holds one process-wide MMKV store, opened with a fixed ID, in single-process mode and with an
 * encryption key. It exposes typed put and get calls by key. Getters return the supplied default
 * when the key is absent. @JvmStatic lets Java call each method as a static.
 */
package unnamed

import com.tencent.mmkv.MMKV

object MmkvStore {
    /**
     * Opened once, when the object is first accessed.
     */
    private var mmkv = MMKV.mmkvWithID("MyID", MMKV.SINGLE_PROCESS_MODE, "YOUR_MMKV_CRYPT_KEY")

    @JvmStatic
    fun putString(key: String, value: String) {
        mmkv.encode(key, value)
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String): String {
        // toString turns the nullable result into a non-null String. With a non-null default, the
        // result is the stored value or that default.
        return mmkv.decodeString(key, defaultValue).toString()
    }

    @JvmStatic
    fun getLong(key: String, defaultValue: Long = 0): Long {
        return mmkv.decodeLong(key, defaultValue)
    }

    @JvmStatic
    fun clear() {
        // Removes every key in this store, including the logout URL that SettingsBinder caches.
        mmkv.clear()
    }

    @JvmStatic
    fun putDouble(key: String, value: Double) {
        mmkv.encode(key, value)
    }

    @JvmStatic
    fun putInt(key: String, value: Int) {
        mmkv?.encode(key, value)
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return mmkv.decodeBool(key, defaultValue)
    }

    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int {
        return mmkv.decodeInt(key, defaultValue)
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    @JvmStatic
    fun putLong(key: String, value: Long) {
        mmkv?.encode(key, value)
    }
}
