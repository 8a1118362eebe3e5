/*
 * Holds one recommended product from a search result; prices and browse count are strings, not
 * numbers.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * Only customLabelList is non-nullable, so it must always be supplied.
 */
data class SearchResultRecommandGoodBean(
    var baseImage: String?,
    var browseNum: String?,
    var goodsDesc: String?,
    var goodsLabels: List<SearchResultRecommandGoodsLabelBean>?,
    var customLabelList: List<String>,
    var goodsName: String?,
    var goodsinfoid: String?,
    var originPrice: String?,
    var sellPrice: String?
) {

}
