/*
 * Holds integer result counts for content, goods, info and shops.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class SearchHeaderBean(
    var contentCount : Int,
    var goodCount: Int,
    var infoCount: Int,
    var shopCount: Int
)
