/*
 * Pairs an integer total with a nullable list of Good items; the total is stored as given, not
 * computed from the list.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class RecommendedBean (
    var dataTotal: Int, //数量
    var goodList: ArrayList<Good>?

)
