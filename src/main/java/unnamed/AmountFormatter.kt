package unnamed

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Cuts rather than rounds: "1.239" shows 1.23 and "5" shows 5.00.
 */
object AmountFormatter {
    /** A money amount with 2 decimals; blank or unreadable text shows as 0.00. */
    @JvmStatic
    fun format(amount: String?): String =
        (amount?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO).setScale(2, RoundingMode.DOWN).toPlainString()
}
