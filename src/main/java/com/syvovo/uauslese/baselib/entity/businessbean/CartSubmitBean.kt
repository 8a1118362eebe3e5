/*
 * Cart submission payload: a receive address id, empty by default, plus the items.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class CartSubmitBean(
    var receiveAddressId: String = "",
    var shoppingCartCommodityList: ArrayList<CartSubmitItemBean>
)
