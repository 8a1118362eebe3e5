package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * 订单确认结果
 */
data class ConfirmOrderResult(
    var commodityGroupList: ArrayList<com.syvovo.uauslese.baselib.entity.businessbean.CommodityGroup>,
    var commodityTotalAmount: Int,//商品总件数
    var commodityTotalCost: String,
    var commodityTotalFee: String,
    var commodityTotalFreight: String,
    //收货地址信息
    var receiveAddress: com.syvovo.uauslese.baselib.entity.businessbean.ReceiveAddress?
)
