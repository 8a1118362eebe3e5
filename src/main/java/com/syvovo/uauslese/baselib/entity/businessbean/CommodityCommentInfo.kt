/*
 * Summarizes comments: a count plus commodity, express and shop scores.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class CommodityCommentInfo(var commentCount: Int, var commodityScore: String, var expressScore: String, var shopScore: String)
