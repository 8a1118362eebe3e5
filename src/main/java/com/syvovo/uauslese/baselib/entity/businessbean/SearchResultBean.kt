/*
 * One page of typed search results, with the current page number and the total counts.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class SearchResultBean<T>(
        var currentPage: Int,
        var returnData: List<T>,
        var totalCount: Int,
        var totalPage: Int
)
