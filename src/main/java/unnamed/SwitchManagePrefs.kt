/*
 * Each setter and getter reopens the private "switch_manage_prefs" SharedPreferences file and must
 * use the same key literal as its partner. Setters write through the androidx edit block, which
 * applies asynchronously by default. Getters supply a fallback whenever a key was never written.
 */
package unnamed

import android.content.Context
import androidx.core.content.edit
import com.garrilix.switch_manage.constants.HostValues

/** The developer switcher's settings: the tool page's IP and port, the channel and host mode. */
object SwitchManagePrefs {

    fun setCurrentPort(context: Context, value: String) {
        context.getSharedPreferences("switch_manage_prefs", Context.MODE_PRIVATE)
            .edit {
                // Read back by getCurrentPort under the same key.
                putString("current_port_num", value)
            }
    }

    /**
     * Passing null removes the key, so getCurrentChannel then falls back to
     * HostValues.current_channel_num.
     */
    fun setCurrentChannel(context: Context, value: String?) {
        context.getSharedPreferences("switch_manage_prefs", Context.MODE_PRIVATE)
            .edit {
                putString("current_channel_num", value)
            }
    }

    /**
     * Read back by getToolIpAddress under the same key.
     */
    fun setToolIpAddress(context: Context, value: String) {
        context.getSharedPreferences("switch_manage_prefs", Context.MODE_PRIVATE)
            .edit {
                putString("current_ip_address_for_tool", value)
            }
    }


    /**
     * Returns the HostValues default until setCurrentChannel stores a non-null value.
     */
    fun getCurrentChannel(context: Context): String? {
        return context.getSharedPreferences("switch_manage_prefs", Context.MODE_PRIVATE)
            .getString("current_channel_num", HostValues.current_channel_num)
    }

    /**
     * Null is stored as false, the same value isCurrentHost returns when the key is absent.
     */
    fun setCurrentIsHost(context: Context, value: Boolean?) {
        context.getSharedPreferences("switch_manage_prefs", Context.MODE_PRIVATE)
            .edit {
                putBoolean(
                    "current_is_host",
                    value ?: false
                )
            }
    }

    /**
     * Returns "8087" until setCurrentPort has stored a port.
     */
    fun getCurrentPort(context: Context): String? {
        return context.getSharedPreferences("switch_manage_prefs", Context.MODE_PRIVATE)
            .getString("current_port_num", "8087")
    }

    /**
     * Logs the flag before returning it; an unset flag reads as false.
     */
    fun isCurrentHost(context: Context): Boolean {
        val isCurHost = context.getSharedPreferences("switch_manage_prefs", Context.MODE_PRIVATE)
            .getBoolean("current_is_host", false)
        Logger.d("", "isCurHost=$isCurHost")
        return isCurHost
    }

    /**
     * Returns a fixed fallback address until setToolIpAddress stores one.
     */
    fun getToolIpAddress(context: Context): String? {
        return context.getSharedPreferences("switch_manage_prefs", Context.MODE_PRIVATE)
            .getString("current_ip_address_for_tool", "10.1.10.111")
    }
}
