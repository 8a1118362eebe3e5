package com.syvovo.uauslese.baselib.entity.businessbean

import java.util.ArrayList

//订单-商品
data class OrderShopListItemBean(
    var commodityInfoModelList: ArrayList<OrderIventoriesBean>?,
    var dispalyButtonModelList: ArrayList<LinkedButtonBean>?,
    var orderId: String,
    var orderStatus: String?,//订单状态
    var totalFreightFee: String?,
    var totalPayFee: String,
    var totalQuantity: Int,
    var createOrderTime:String,
    var orderNumber:String,
    var customerInfoModel: OrderCustomerInfoBean?
)
