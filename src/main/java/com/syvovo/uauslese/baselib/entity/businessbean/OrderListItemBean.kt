/*
 * Holds one order in an order list: its shop, its commodity rows as OrderIventoriesBean, its
 * buttons and its fee totals kept as strings.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

import java.util.ArrayList

data class OrderListItemBean(
    var commodityInfoModelList: ArrayList<OrderIventoriesBean>?,//商品列表
    var dispalyButtonModelList: ArrayList<LinkedButtonBean>?,//按钮列表
    var orderId: String,//订单id
    var orderStatus: String?,//订单状态
    var shopInfoModel: OrderShopInfoBean?,//关联商家实体
    var totalFreightFee: String?,//总运费
    var totalPayFee: String,//总支付费用
    var totalQuantity: Int,//商品总数
    var totalRatedFee: String,//商品应付
    var refundStatus: String?
)
