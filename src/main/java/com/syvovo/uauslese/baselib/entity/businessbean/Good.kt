package com.syvovo.uauslese.baselib.entity.businessbean

import java.util.ArrayList

/**
 * 商品
 * @property baseImage String?
 * @property browseNum String?
 * @property goodsDesc String?
 * @property goodsLabels ArrayList<GoodsLabel>?
 * @property customLabelList ArrayList<String>?
 * @property goodsName String?
 * @property originPrice String?
 * @property sellPrice String?
 * @property goodsinfoid String
 */
data class Good(
        var baseImage: String?,
        var browseNum: String?,
        var goodsDesc: String?,
        var goodsLabels: ArrayList<GoodsLabel>?,
        var customLabelList: ArrayList<String>?,
        var goodsName: String?,
        var originPrice: String?,
        var sellPrice: String?,
        var goodsinfoid: String
)
