package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * 描述: 统计实体
 *
 */
data class Statistic(
    var browseNum: String?,
    var collectNum: String?,
    var followNum: String?,
    var goodsNum: String?,
    var shareNum: String?,
    var statisticType: String?
)
