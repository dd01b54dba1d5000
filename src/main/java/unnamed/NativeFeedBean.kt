package unnamed

/** A feed ad request: the slot's code id (empty: the default feed id), network and type. */
data class NativeFeedBean(
    var needCache: Boolean = false,
    var tag: String = "",
    var posEvaluateId: String = "",
    var posId: String = "",
    var adSource: Int = 0,
    var adType: Int = 0,
)
