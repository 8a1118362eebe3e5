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

    override fun getItemId(): Int {
        return 0
    }

    override fun getItemSpecId(): String {
        return ""
    }

    override fun getItemQuantity(): Int {
        return commodityQuantity
    }

    /**
     * The new quantity also shows up in getPriceText.
     */
    override fun setItemQuantity(quantity: Int) {
        commodityQuantity=quantity
    }

    /**
     * The type is ignored and nothing is multiplied: price "9.90" with quantity 2 gives "¥ 9.90 ×
     * 2".
     */
    override fun getPriceText(type: Int):String{
        return "¥ $commodityPrice × $commodityQuantity"
    }

    override fun getTitleText(): String {
        return commodityName
    }


    override fun getSpecText(): String {
        return commoditySpecName
    }

    override fun getImageUrl(): String {
        return commodityPicture
    }

    override fun getWarning(): String {
        return ""
    }

    override fun isItemChecked(): Boolean {
        return false
    }

    override fun checkItem(isCheck: Boolean) {

    }

    /**
     * The commodity id is passed as the goodInfoId query parameter of the detail link.
     */
    override fun getJumpUrl(): String {
        return "yplpjingpin://commoditydetail?goodInfoId=$commodityId"
    }

    /**
     * Only the first button is exposed; null when the list is null or empty.
     */
    override fun getBtn(): LinkedButtonBean? {
        return if (dispalyButtonModelList != null
            && dispalyButtonModelList!!.size >= 1
        ) dispalyButtonModelList!![0] else null
    }

    override fun getRefundText(): String? {
        return afterSaleStatus
    }

    override fun getItemCommodityId(): String {
        return commodityId
    }
}
