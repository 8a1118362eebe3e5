package com.syvovo.uauslese.baselib.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Amounts as the pages show and compare them.
 */
object MoneyUtils {

    /** The amount cut (not rounded) to the given number of decimals, always showing them: 12.5 gives "12.50". */
    @JvmStatic
    fun trimFloat(value: Double, scale: Int): String =
            BigDecimal.valueOf(value).setScale(scale, RoundingMode.DOWN).toPlainString()

    /** A number or its text as a whole number ("12", "12.0", 12.0 all give 12); anything else gives 0. */
    @JvmStatic
    fun anyThing2Int(value: Any?): Int = when (value) {
        is Number -> value.toInt()
        else -> value?.toString()?.trim()?.toBigDecimalOrNull()?.toInt() ?: 0
    }
}
