package unnamed

import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * The ad SDK's manager, which makes the ad loaders.
 */
object AdSdkManager {
    /**
     * Not cached here: each call asks TTAdSdk for the manager.
     */
    @JvmStatic
    fun get(): TTAdManager = TTAdSdk.getAdManager()
}
