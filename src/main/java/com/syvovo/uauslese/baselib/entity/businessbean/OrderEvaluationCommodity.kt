/*
 * One ordered commodity to be reviewed; remark, score (default 5) and pictures are JVM-transient,
 * so serializers that honor transient skip them.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

import java.util.ArrayList

data class OrderEvaluationCommodity(
    var commodityMainUrl: String,
    var commodityName: String,
    var commoditySpecName: String,
    var orderCommodityId: String,
    @Transient
    var remark: String?,
    @Transient
    var score: Int = 5,
    @Transient
    var commentPictureList:ArrayList<String>?
)
