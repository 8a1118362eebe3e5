package com.syvovo.uauslese.baselib.entity.businessbean

import java.util.ArrayList

//订单-商品
data class OrderShopListResultBean(
    var currentPage: Int,
    var totalCount: Int,
    var totalPage: Int,
    var returnData: ArrayList<OrderShopListItemBean>?
)
