/*
 * Describes one order or cart line item for display: title, spec, image, price text, quantity, ids
 * and an optional linked button.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

interface OrderCommodityInterface {
    fun checkItem(isCheck: Boolean)
    fun getPriceText(type: Int): String
    val isItemChecked: Boolean
    val titleText: String
    val specText: String
    val refundText: String?
    val imageUrl: String
    val warning: String
    /**
     * itemQuantity is the only mutable member, so implementations must accept writes.
     */
    var itemQuantity: Int
    val itemId: Int
    val itemCommodityId: String
    val itemSpecId: String
    val btn: LinkedButtonBean?
    val jumpUrl: String

    /**
     * Screen codes 0 to 6, one per cart, order or after-sale view.
     */
    companion object {
        //购物车列表 item
        const val TYPE_CARTITEM = 0

        //订单详情 item
        const val TYPE_ORDERINFOITEM = 1

        //我的订单列表
        const val TYPE_MYORDER = 2

        //我的订单详情
        const val TYPE_MYORDERDETAIL = 3

        //商家订单列表
        const val TYPE_SHOP_ORDER_LIST = 4

        //商家售后订单列表
        const val TYPE_SHOP_AFTERSALE_LIST = 5

        //商家订单详情
        const val TYPE_SHOP_ORDER_INFO = 6

    }
}
