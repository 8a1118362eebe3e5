/*
 * Groups the Alipay and WeChat pay responses with a redirect URL; every field is nullable.
 */
package com.syvovo.uauslese.baselib.net.pay

data class PaymentBean (
    var alipayResponse: AlipayBean?,
    var wechatPayResponse: WechatBean?,
    var redirectUrl: String?
)
