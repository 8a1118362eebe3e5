/*
 * Wraps category commodities with a total count and a filter-presence indicator held as an Int.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class CategoryCommodityListBean(
        /**
         *   总数
         * */
         var dataTotal: Int,
        /**
         *   商品列表
         * */
         var goodList: ArrayList<CategoryCommodityBean>,
        /**
         *   是否有筛选项
         * */
         var hasFilterItem: Int
)
