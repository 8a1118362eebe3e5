/*
 * Six mutable, nullable text fields of a payment request.
 */
package com.syvovo.uauslese.baselib.net.pay

data class WechatBean (
        var appId: String?,
        var nonceStr: String?,
        var partnerId: String?,
        var prepayId: String?,
        var sign: String?,
        var timestamp: String?
)
