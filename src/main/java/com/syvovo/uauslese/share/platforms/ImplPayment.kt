package com.syvovo.uauslese.share.platforms

/**
 * 支付平台接口
 */
interface ImplPayment{


    /**
     * 微信支付接口
     */
    fun wxpay(appId: String,
              nonceStr: String,
              partnerId: String,
              prepayId: String,
              sign: String,
              timestamp: String,
              packageValue: String? = "")

}
