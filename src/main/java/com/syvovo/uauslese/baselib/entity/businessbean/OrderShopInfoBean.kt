package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * 企业店铺信息
 */
data class OrderShopInfoBean(
    //服务商信息ID
    var enterpInfoId: String,
    //企业商品店铺ID
    var shopInfoId: String,
    //企业店铺Logo
    var shopLogo: String,
    //企业店铺名称
    var shopName: String,
    var jumpLink: String
)
