package com.syvovo.uauslese.baselib.entity.businessbean

//资讯列表item
data class InfoListItemBean(
    var suppliesId: String?,
    var browseNumber: Int,
    var enterpinfoId: String?,
    var enterpName: String?,
    var goodsLabels: List<GoodsLabelBean?>?,
    var customLabelList: List<String?>?,
    var informationContent: String?,
    var informationFigureUrl: String?,
    var informationTitle: String?,
    var price: String?
)
