/*
 * Adapts an after-sale commodity record to OrderCommodityInterface. Name, specifications, picture
 * URL and commodity id pass straight through to the interface's getters. The price slot shows the
 * requested refund quantity instead of a price.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.baselib.base.AppUtils

data class AfterSaleCommodity(var commodityId: String, var commodityName: String, var commodityNum: String, var picUrl: String, var refundQuantity: Int, var specifications: String) : OrderCommodityInterface {
    // Quantity mirrors refundQuantity; writes are ignored
    override var itemQuantity: Int
        get() = refundQuantity
        set(value) {}
    override val titleText: String
        get() = commodityName
    override val specText: String
        get() = specifications
    override val imageUrl: String
        get() = picUrl
    override val itemCommodityId: String
        get() = commodityId
    /**
     * Ignores type and appends refundQuantity to the apply_number string, so a quantity of 2
     * yields that label followed by 2.
     */
    override fun getPriceText(type: Int): String = AppUtils.app.getString(R.string.apply_number) + refundQuantity
    override val itemId: Int
        get() = 0
    override val itemSpecId: String
        get() = ""
    override val isItemChecked: Boolean
        get() = false

    /**
     * Selection is a no-op, so isItemChecked stays false.
     */
    override fun checkItem(isCheck: Boolean) {
    }

    override val jumpUrl: String
        get() = ""
    override val refundText: String?
        get() = ""
    override val warning: String
        get() = ""
    override val btn: LinkedButtonBean?
        get() = null
}
