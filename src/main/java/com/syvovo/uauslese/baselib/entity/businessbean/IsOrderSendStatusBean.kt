/*
 * Pairs an after-sale flag with a return address id that may be null.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class IsOrderSendStatusBean(
    //是否退货中
    var hasAftersale: Boolean,
    //退货地址id
    var refundAddressId: String?
)
