package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * 收货人信息
 */
data class OrderReceiverInfoBean(
    //收货地址
    var receiveAddress: String,
    //收货人联系方式
    var receiveContact: String,
    //收货人姓名
    var receiveName: String
)
