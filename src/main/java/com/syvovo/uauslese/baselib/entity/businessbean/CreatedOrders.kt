/*
 * Carries the id and number of a created order as two non-null strings.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class CreatedOrders(
    var orderId:String,
    var orderNumber:String
)
