/*
 * Category item data; only categoryType and name lack defaults, and spanSize starts at 1.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class RealCategoryItemBean(
    var categoryType: Int,
    var itemType: Int = 0,
    var name: String,
    var subClassId:String = "",
    var iconUrl: String = "",
    var spanSize: Int = 1
)
