/*
 * Pairs a shop and customer remark with that shop's cart items.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class CommodityList(var customerRemark: String, var shopInfoId: String, var shoppingCartCommodityList: ArrayList<ShoppingCartCommodityList>)
