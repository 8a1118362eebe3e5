package com.syvovo.uauslese.baselib.entity.businessbean

import java.util.ArrayList

/**
 * 分页查询订单列表
 */
data class OrderListResultBean(
    //当前页
    var currentPage: Int,
    //总数
    var totalCount: Int,
    //总页数
    var totalPage: Int,
    //订单列表
    var returnData: ArrayList<OrderListItemBean>?
)
