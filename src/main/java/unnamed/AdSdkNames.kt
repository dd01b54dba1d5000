package unnamed

/** Names of mediated ad networks. */
object AdSdkNames {
    /** Network whose ads come from bidding. */
    const val BIDDING_SDK_NAME = "gdt"
}
