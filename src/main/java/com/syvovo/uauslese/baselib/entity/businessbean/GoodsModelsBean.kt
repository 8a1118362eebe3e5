/*
 * Mirrors GoodsModel field for field, but as a separate data class it cannot be passed where a
 * GoodsModel is expected.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class GoodsModelsBean(
    var goodsModelId:String?,
    var modelName:String?,
    var netWeight:String?,
    var originprice:String?,
    var price:String?,
    var status:String?,
    var stock:String?,
    var taxRate:Int
)
