package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * 标签 实体类
 */
data class GoodsLabelBean(
    var goodsLabelListId: String?,
    var goodsLabelId: String?,
    var goodsInfoId: String?,
    var goodsLabelName: String?,
    var goodsLabelImage: String?,
    var goodLabelName: String?
)
