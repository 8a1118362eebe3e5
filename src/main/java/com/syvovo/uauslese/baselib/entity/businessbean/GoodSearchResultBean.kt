/*
 * Holds one goods search result, pairing product fields with the selling enterprise's name, logo
 * and auth flag, plus nested label, model and shop range beans.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * The number and Boolean fields are non-null and have no defaults, so every constructor argument
 * must be passed.
 */
data class GoodSearchResultBean(
    var _id: String?,
    var goodInfoId: String?,
    var baseImage: String?,
    var browseNum: Int,
    var enterpIsAuth: Boolean,
    var enterpLogo: String?,
    var enterpName: String?,
    var filterLabelId: String?,
    var freight: Int,
    var goodSp: Int,
    var goodsCode: Int,
    var goodsDesc: String?,
    var goodsLabels: List<GoodsLabelBean>?,
    var customLabelList: List<String>?,
    var goodsModels: GoodsModelsBean?,
    var goodsName: String?,
    var linkManId: String?,
    var shareNum: Int,
    var shopRangeList: List<ShopRangeBean>?,
    var status: String?
)
