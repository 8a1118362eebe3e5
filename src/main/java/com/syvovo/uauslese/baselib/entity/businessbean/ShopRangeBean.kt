package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * 地区大类
 */
data class ShopRangeBean(
        var createTime: String?,
        var memo: String?,
        var parentId: String?,
        var regionId: String?,
        var shopInfoId: String?,
        var shopRangeId: String?
)
