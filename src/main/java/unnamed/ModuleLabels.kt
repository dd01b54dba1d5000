package unnamed

/**
 * Word fragments of the ad-slot labels. The code hides these words and they are not decoded
 * here: each fragment is empty, so a label keeps only its plain parts.
 */
object ModuleLabels {
    fun giftPart(): String = ""
    fun pagePart(): String = ""
    fun quickPart(): String = ""
    fun commonPart(): String = ""
    fun dailyLeadPart(): String = ""
    fun dailyTailPart(): String = ""
    fun popupPart(): String = ""
    fun treasurePart(): String = ""
    fun extraVideoPart(): String = ""
    fun trafficPart(): String = ""
    fun videoFeedPart(): String = ""
    fun gridPart(): String = ""
    fun gridLeadPart(): String = ""
}
