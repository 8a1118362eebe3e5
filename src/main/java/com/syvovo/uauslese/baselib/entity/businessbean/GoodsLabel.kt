package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * 标签
 */
data class GoodsLabel(
    var createTime: String?,
    var goodInfoId: String?,
    var goodLabelId: String?,
    var goodLabelImage: String?,
    var goodLabelListId: String?,
    var goodsLabelName: String?,
    var memo: String?
)
