/*
 * Pairs a goods service's name with its support status, which is kept as an integer code.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class GoodServiceVM(

    var goodServeName: String?,
    var commodityServiceSupportStatus: Int
)
