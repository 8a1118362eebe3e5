/*
 * Retrofit interface for two payment calls, the order pay path and the cart toPay path. Both POST
 * a caller-built RequestBody and decode a PaymentBean inside ResponseBean.
 */
package com.syvovo.uauslese.baselib.services

import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.pay.PaymentBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 *@description 支付接口相关
 **/

const val API_ORDER_PAY = "usercenter/app/shop/vip/order/pay"

/**
 * This path starts with a slash and so resolves from the host root of the base URL. API_ORDER_PAY
 * has no leading slash and resolves relative to the base URL's own path.
 */
const val API_CARTORDER_PAY = "/order/app/order/manager/toPay"

interface PaymentServices {

    /**
     * 订单支付接口
     */
    @Headers("Accept:application/json;")
    @POST(API_ORDER_PAY)
    fun payOrder(@Body postBody:RequestBody):Observable<ResponseBean<PaymentBean>>

    /**
     * 购物车支持商品支付接口
     */
    @Headers("Accept:application/json;")
    @POST(API_CARTORDER_PAY)
    fun payCartOrder(@Body postBody:RequestBody):Observable<ResponseBean<PaymentBean>>
}
