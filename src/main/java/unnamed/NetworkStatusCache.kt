/*
 * Reports whether any network offers internet capability, querying ConnectivityManager only when
 * the cached answer is over five minutes old. isNetworkAvailable reads the shared cachedResult,
 * refreshing it through hasInternetNetwork and updateCache; since lastCheckTime starts at 0, the
 * first call always queries.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager

object NetworkStatusCache {

    private var lastCheckTime = 0L
    private var cachedResult = false

    private fun updateCache(value: Boolean) {
        lastCheckTime = System.currentTimeMillis()
        cachedResult = value
    }

    // The result is re-checked at most once every five minutes.
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val now = System.currentTimeMillis()
        // 5 * 60 * 1000 = 300000 ms; the test is strict, so a call exactly 300000 ms later still
        // gets the cached value.
        if (now - lastCheckTime > 5 * 60 * 1000) {
            val result = hasInternetNetwork(context)
            updateCache(result)
        }
        return cachedResult
    }

    fun hasInternetNetwork(context: Context): Boolean {
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Any network that reaches the internet counts: Wi-Fi, cellular or VPN.
        return cm.allNetworks
            .any { network ->
                val caps = cm.getNetworkCapabilities(network)
                // A network with null capabilities counts as having no internet.
                caps?.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            }

    }
}
