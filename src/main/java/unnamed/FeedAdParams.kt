package unnamed

/** A small feed ad request: its type, the label of its position, and whether it can be closed. */
class FeedAdParams(var adType: Int? = 1, var position: String? = null, var closable: Boolean? = false)
