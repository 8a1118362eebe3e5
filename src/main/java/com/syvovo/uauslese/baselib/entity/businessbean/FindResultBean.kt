package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * ClassName:FindResultBean
 * Description: 发现频道页临时用的bean
 */

data class FindResultBean <T>(
        var currentPage: Int,
        var returnData: MutableList<T>,
        var totalCount: Int,
        var totalPage: Int
 )
