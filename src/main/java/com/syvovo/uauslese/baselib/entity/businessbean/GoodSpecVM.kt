package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * Only canCheck and checked are non-null; wholesaleInfoList may be null.
 */
data class GoodSpecVM(
    var canCheck: Boolean,
    var checked: Boolean,
    var freight: String?,
    var goodInfoId: String?,
    var goodModelId: String?,
    var modelName: String?,
    var stock: String?,
    var modelUnit: String?,
    var wholesaleInfoList: ArrayList<WholesaleInfoListItem>?
)
