package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * 售后订单分页
 */
data class AfterSaleOrderPageBean(
    var currentPage: Int,
    var totalCount: Int,
    var totalPage: Int,
    var returnData: ArrayList<AfterSaleOrderBean>?
)
