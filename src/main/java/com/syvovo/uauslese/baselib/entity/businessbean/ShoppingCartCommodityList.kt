package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * 购物车商品列表
 */
data class ShoppingCartCommodityList(
        var commodityAmount: Int,
        var shoppingCartCommodityId: Int,
        var commodityId: String,
        var commoditySpecId: String
)
