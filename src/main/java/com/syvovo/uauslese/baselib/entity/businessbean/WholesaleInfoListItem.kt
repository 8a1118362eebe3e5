/*
 * Pairs a price string with integer minCount and maxCount bounds.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class WholesaleInfoListItem(
    var maxCount: Int,
    var minCount: Int,
    var price: String?
)
