/*
 * Serializable record of one cart item's amount, commodity id, spec id and cart-entry id.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

import java.io.Serializable

class CartSubmitItemBean(
    var commodityAmount: Int,
    var commodityId: String,
    var commoditySpecId: String,
    var shoppingCartCommodityId: Int
) : Serializable {
    /**
     * Delegates to the primary constructor, filling shoppingCartCommodityId with 0.
     */
    constructor(commodityAmount: Int, commodityId: String, commoditySpecId: String) : this(
        commodityAmount,
        commodityId,
        commoditySpecId,
        0
    )
}
