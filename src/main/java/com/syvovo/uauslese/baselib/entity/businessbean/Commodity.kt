/*
 * Represents one shopping-cart commodity and exposes it through OrderCommodityInterface by mapping
 * each interface property onto its own fields. Quantity and checked state are read and written
 * directly through commodityAmount and checked, so changes made via the interface alter this
 * object.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class Commodity(
    var checked: Boolean,
    var commodityAmount: Int,
    var commodityId: String,
    var commodityMainUrl: String,
    var commodityName: String,
    var commoditySpecId: String,
    var commoditySpecName: String,
    var price: String,
    var shoppingCartCommodityId: Int,
    var unit: String?,
    var showSalePrice: Boolean?,
    var warnMessage: String
):OrderCommodityInterface{
    override val itemId: Int
        get() = shoppingCartCommodityId
    override val warning: String
        get() = warnMessage
    override val titleText: String
        get() = commodityName
    override val specText: String
        get() = commoditySpecName
    override val imageUrl: String
        get() = commodityMainUrl
    override val itemCommodityId: String
        get() = commodityId
    override val itemSpecId: String
        get() = commoditySpecId
    override val jumpUrl: String
        get()  = TODO("not implemented")
    override var itemQuantity: Int
        get() = commodityAmount
        set(quantity){
            commodityAmount = quantity
        }
    override fun getPriceText(type: Int): String {
        // For TYPE_CARTITEM with price "12.50" this returns "¥ 12.50"; any other type appends the
        // amount, giving "¥ 12.50 × 3" when commodityAmount is 3.
        return if(type==OrderCommodityInterface.TYPE_CARTITEM)"¥ $price" else "¥ $price × $commodityAmount"
    }
    override val isItemChecked: Boolean
        get() = checked

    override fun checkItem(isCheck: Boolean) {
        checked = isCheck
    }
    /**
     * This type offers no linked button or refund text, so both getters return null.
     */
    override val btn: LinkedButtonBean?
        get() = null
    override val refundText: String?
        get() = null
}
