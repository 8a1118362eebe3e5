/*
 * Formats a view count: up to 9999 as plain digits, larger values in tens of thousands with one
 * decimal and a W suffix.
 */
package com.syvovo.uauslese.base.tools

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 浏览量转换
 */
class BrowseNumberTools {

    companion object {
        fun formNum(viewCount: Int): String {
            if (viewCount <= 9999) {
                return viewCount.toString()
            } else {
                var viewNum = viewCount
                // Example: 12345 has remainder 345, becomes 13345, divides to 1.3345 and truncates
                // to 1.3W.
                if (viewNum % 1000 > 0) {
                    viewNum += 1000
                }
                val bd = BigDecimal(viewNum.toString()).divide(BigDecimal(10000))
                val scaled = bd.setScale(1, RoundingMode.DOWN)
                return "${scaled}W"
            }
        }
    }
}
