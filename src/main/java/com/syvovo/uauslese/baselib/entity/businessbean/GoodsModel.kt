/*
 * Holds one goods model's values: prices, stock and status are kept as nullable strings, while
 * taxRate is a non-null Int.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class GoodsModel(
    var goodsModelId:String?,
    var modelName:String?,
    var netWeight:String?,
    var originprice:String?,
    var price:String?,
    var status:String?,
    var stock:String?,
    var taxRate:Int
)
