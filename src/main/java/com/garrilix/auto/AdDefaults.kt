package com.garrilix.auto

/**
 * Built-in ad ids, used until the server's ad config is saved.
 */
object AdDefaults {
    @JvmField
    val sdkAppId = "5000000"

    /**
     * These are the built-in fallback slot ids, used when the server's id for that slot is empty.
     */
    object Codes {
        @JvmField
        val cqpDefault = "900000001"

        @JvmField
        val splashDefault = "900000002"

        @JvmField
        val splashDdDefault = "900000003"

        @JvmField
        val rewardDefault = "900000004"

        @JvmField
        val skipRewardDefault = "900000005"

        @JvmField
        val feedDefault = "900000006"

        @JvmField
        val fullScreenDefault = "900000007"
    }
}
