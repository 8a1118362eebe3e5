/*
 * Customer contact details for an order, all mutable and nullable.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class OrderCustomerInfoBean(
    var customerContact: String?,
    var customerNickName: String?,
    var linkmanId: String?,
    var talkUrl: String?
)
