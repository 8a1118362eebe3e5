/*
 * One product label, linking a label id, name and image to a goods id.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class SearchResultRecommandGoodsLabelBean(
    var goodsInfoId: String?,
    var goodsLabelId: String?,
    var goodsLabelImage: String?,
    var goodsLabelListId: String?,
    var goodsLabelName: String?
) {

}
