/*
 * One page of results of type T, with its paging counts.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class SearchResultRecommandListBean<T>(
    var currentPage: Int,
    var returnData: List<T>?,
    var totalCount: Int,
    var totalPage: Int
) {
}
