/*
 * Holds one goods item's detail data: base info, comments, filters, labels, services, specs and
 * invoice text.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

import java.util.ArrayList

data class GoodInfoBean(
    var commentPageUrl: String,
    var accountOpened: Boolean,
    var commodityCommentInfo: CommodityCommentInfo?,
    var goodBaseInfoVM: GoodBaseInfoVM?,
    var goodFilterVMList: ArrayList<GoodFilterVM>?,
    var goodLabelVMList: ArrayList<GoodLabelVM>?,
    var goodServiceVMList: ArrayList<GoodServiceVM>?,
    var goodSpecVMList: ArrayList<GoodSpecVM>?,
    var invoiceMessage: String?
)
