package com.garrilix.walk.utils

import java.math.BigDecimal
import java.math.RoundingMode

/** Gold counts and money amounts: 10000 gold make 1 yuan. */
object MoneyFormatter {
    private const val GOLD_PER_YUAN = 10000

    /** A gold count from text; blank or unreadable text counts as 0. */
    @JvmStatic
    fun toGoldValue(text: String?): Int = text?.trim()?.toBigDecimalOrNull()?.toInt() ?: 0

    @JvmStatic
    fun formatGold(gold: Number): String = gold.toLong().toString()

    /** [gold] as yuan with 2 decimals. */
    @JvmStatic
    fun formatAmount(gold: Number): String =
        BigDecimal(gold.toString()).divide(BigDecimal(GOLD_PER_YUAN), 2, RoundingMode.DOWN).toPlainString()
}
