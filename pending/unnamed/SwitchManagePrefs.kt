package unnamed

import android.content.Context
import androidx.core.content.edit
import com.garrilix.switch_manage.constants.HostValues

fun Context.setCurrentPort(value: String) {
    // Every accessor in this file shares the "switch_manage_prefs" file, so the keys must stay
    // distinct.
    getSharedPreferences("switch_manage_prefs", Context.MODE_PRIVATE)
        .edit {
            putString("current_port_num", value)
        }
}

fun Context.setCurrentChannel(value: String) {
    getSharedPreferences("switch_manage_prefs", Context.MODE_PRIVATE)
        .edit {
            putString("current_channel_num", value)
        }
}

fun Context.setToolIpAddress(value: String) {
    getSharedPreferences("switch_manage_prefs", Context.MODE_PRIVATE)
        .edit {
            putString("current_ip_address_for_tool", value)
        }
}


fun Context.getCurrentChannel(): String? {
    return getSharedPreferences("switch_manage_prefs", Context.MODE_PRIVATE)
        .getString("current_channel_num", HostValues.currentChannelNum)
}

fun Context.setCurrentIsHost(value: Boolean?) {
    getSharedPreferences("switch_manage_prefs", Context.MODE_PRIVATE)
        .edit {
            // A null argument is stored as false, so "unknown" and "not host" read back the same.
            putBoolean(
                "current_is_host",
                value ?: false
            )
        }
}

fun Context.getCurrentPort(): String? {
    return getSharedPreferences("switch_manage_prefs", Context.MODE_PRIVATE)
        .getString("current_port_num", "8087")
}

fun Context.isCurrentHost(): Boolean {
    val isCurHost = getSharedPreferences("switch_manage_prefs", Context.MODE_PRIVATE)
        .getBoolean("current_is_host", false)
    LogUtil.d("", "isCurHost=$isCurHost")
    return isCurHost
}

fun Context.getToolIpAddress(): String? {
    return getSharedPreferences("switch_manage_prefs", Context.MODE_PRIVATE)
        .getString("current_ip_address_for_tool", "10.1.10.111")
}
