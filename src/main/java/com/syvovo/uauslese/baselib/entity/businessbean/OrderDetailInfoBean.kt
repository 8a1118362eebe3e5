/*
 * Holds the full detail of one order as a single data class: its line items, optional action
 * buttons, logistics, merchant and operation records, plus the receiver, shop, header status and
 * totals, which are required.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * Every property is var, and copy() is shallow, so a copy shares the same lists. The fees are
 * Strings while totalQuantity is an Int.
 */
data  class OrderDetailInfoBean(var  commodityInfoModelList:ArrayList<OrderIventoriesBean>,
                                var  customerRemark:String?,
                                var  dispalyButtonModelList: ArrayList<LinkedButtonBean>?,
                                var  logisticsInfoModel: OrderLogisticsInfoBean?,
                                var  merchantInfoModel:MerchantInfoModel?,
                                var  orderId: String,
                                var  orderInfoOperateRecordModelList: ArrayList<OrderInfoOperateRecordBean>?,
                                var  receiverInfoModel: OrderReceiverInfoBean,//地址
                                var  refundStatus: String,
                                var  shopInfoModel:OrderShopInfoBean,
                                var  totalFreightFee: String,
                                var  totalPayFee: String,
                                var  totalQuantity:Int,
                                var  totalRatedFee: String,
                                var  statusInfo: OrderHeaderBlockBean)//订单头部
