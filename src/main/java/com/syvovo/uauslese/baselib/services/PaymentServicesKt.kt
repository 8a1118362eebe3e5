package com.syvovo.uauslese.baselib.services

/**
 *@description 支付接口相关
 **/

const val API_ORDER_PAY = "usercenter/app/shop/vip/order/pay"

/**
 * The leading slash makes Retrofit resolve this path from the host root.
 */
const val API_CARTORDER_PAY = "/order/app/order/manager/toPay"
