package com.syvovo.uauslese.baselib.entity.businessbean

/*
    订单详情
 */
data class ShopOrderDetailBean(
        var merchantRemark: String,
        var commodityInfoModelList: ArrayList<OrderIventoriesBean>,
        //订单提交时间
        var createOrderTime: String,
        var customerInfoModel: OrderCustomerInfoBean,
        //客户备注、买家留言
        var customerRemark: String,
        var dispalyButtonModelList: ArrayList<LinkedButtonBean>,

        var logisticsInfoModel: OrderLogisticsInfoBean?,
        //订单id
        var orderId: String,
        //是否支付
        var hasPay: Boolean,
        var orderInfoOperateRecordModelList: ArrayList<OrderInfoOperateRecordBean>,
        //订单编号
        var orderNumber: String,
        //收货人信息
        var receiverInfoModel: OrderReceiverInfoBean,
        //订单状态
        var statusInfo: OrderHeaderBlockBean,
        //运费
        var totalFreightFee: String,
        //实际支付
        var totalPayFee: String,
        //总计商品数量
        var totalQuantity: Int,
        //折扣
        var totalRatedFee: String) {
}
