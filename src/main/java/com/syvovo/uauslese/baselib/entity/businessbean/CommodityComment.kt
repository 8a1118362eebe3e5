/*
 * Carries one ordered commodity's review: score, text and picture paths.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class CommodityComment(var orderCommodityId: String, var commodityScore: Int, var commentContent: String, var commentPictureList: ArrayList<String>)
