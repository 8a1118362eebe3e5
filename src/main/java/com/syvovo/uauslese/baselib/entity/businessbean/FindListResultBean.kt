package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * ClassName:FindListResultBean
 */
data class FindListResultBean<T>(var currentPage: Int, var returnData: MutableList<T>?, var totalCount: Int, var totalPage: Int)
