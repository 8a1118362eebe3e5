package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * ClassName:FocusBean
 * Description: 用户关注的人和频道
 */
data class FocusBean
(
        var currentPage: Int,
        var totalCount: Int,
        var totalPage: Int,
        var returnData: ArrayList<ReturnData>?

)
