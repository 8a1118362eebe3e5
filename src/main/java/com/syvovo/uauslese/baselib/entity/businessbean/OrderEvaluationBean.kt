/*
 * Holds one order's commodities awaiting evaluation, with the order id and the shop's id, name and
 * logo.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

import java.util.ArrayList

data class OrderEvaluationBean(
    var orderCommodityList:ArrayList<OrderEvaluationCommodity>,
    var orderId:String,
    var shopInfoId:String,
    var shopInfoName:String,
    var shopLogo:String
)
