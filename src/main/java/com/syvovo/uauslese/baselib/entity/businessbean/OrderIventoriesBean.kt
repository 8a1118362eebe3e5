/*
 * Adapts one ordered commodity line to OrderCommodityInterface so order screens can show it like
 * other commodity kinds. Most properties forward constructor fields. Item id, spec id, warning and
 * checked state return fixed values and checkItem does nothing, so these rows are never
 * selectable. itemQuantity reads and writes commodityQuantity directly.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

import java.util.ArrayList

data class OrderIventoriesBean(
    var afterSaleStatus: String,//售后状态
    var commodityId: String,//条目id
    var commodityName: String,//条目名称
    var commodityPicture: String,//条目图片url
    var commodityPrice: String,//商品价格
    var commodityQuantity: Int,//商品数量
    var commoditySpecName: String,//商品规格
    var orderId: String,//订单id
    var dispalyButtonModelList: ArrayList<LinkedButtonBean>?
    //按钮列表
) : OrderCommodityInterface {

    override val itemId: Int get() {
        return 0
    }

    override val itemSpecId: String get() {
        return ""
    }

    override var itemQuantity: Int get() {
        return commodityQuantity
    }

    set(quantity) {
        commodityQuantity=quantity
    }

    override fun getPriceText(type: Int):String{
        // Builds the label from the raw strings, e.g. price "12.50" and quantity 3 give "¥ 12.50 ×
        // 3"; the type argument is ignored.
        return "¥ $commodityPrice × $commodityQuantity"
    }

    override val titleText: String get() {
        return commodityName
    }


    override val specText: String get() {
        return commoditySpecName
    }

    override val imageUrl: String get() {
        return commodityPicture
    }

    override val warning: String get() {
        return ""
    }

    override val isItemChecked: Boolean get() {
        return false
    }

    override fun checkItem(isCheck: Boolean) {

    }

    override val jumpUrl: String get() {
        // Deep link to the commodity detail page, keyed by commodityId.
        return "yplpjingpin://commoditydetail?goodInfoId=$commodityId"
    }

    override val btn: LinkedButtonBean? get() {
        // Only the first button is exposed; a null or empty list yields null.
        return if (dispalyButtonModelList != null
            && dispalyButtonModelList!!.size >= 1
        ) dispalyButtonModelList!![0] else null
    }

    override val refundText: String? get() {
        // Returns the after-sale status unchanged as the refund label.
        return afterSaleStatus
    }

    override val itemCommodityId: String get() {
        return commodityId
    }
}
