package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * 购物车商品信息
 */
data class ShoppingCartCommodity(
        var checkAll: Boolean, //是否全选
        var commodityList: ArrayList<Commodity>,
        var shopInfoId: String,
        var shopInfoName: String,
        var shopLogo: String,
        var shopPageUrl: String
)
