/*
 * Groups one user's cart by shop, with a select-all flag and the total cost kept as a string.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class ShoppingCartDetail(
        var checkAll: Boolean, //是否全选
        var shoppingCartCommodities: ArrayList<ShoppingCartCommodity>,
        var shoppingCartId: String,
        var totalCost: String,
        var userId: String
)
