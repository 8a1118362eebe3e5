package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * 描述: 提交订单后返回的实体类
 *
 * */
data class SubmitOrderResult(
    var createdOrders: java.util.ArrayList<CreatedOrders>,
    var redirectUrl: String
)
