/*
 * Holds one nullable string, alipayClient, which PaymentBean uses for its Alipay part.
 */
package com.syvovo.uauslese.baselib.net.pay

data class AlipayBean (
        var alipayClient: String?

)
