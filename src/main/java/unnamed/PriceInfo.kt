package unnamed

/**
 * One price tier: the amount in fen and the price in yuan as shown.
 */
data class PriceInfo(val fen: Int, val yuan: String)
