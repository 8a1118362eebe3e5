package com.syvovo.uauslese.baselib.services

/**
 *@description 订单相关的接口
 **/
//获取我的订单列表
const val GET_PERSONALORDERLIST = "/order/app/order/query/myOrderInfo"

//获取当前商家的订单列表
const val GET_SHOP_ORDERS = "/order/app/order/query/list"

//删除我的订单
const val DELETE_MYORDER = "/order/app/order/manager/delete"

//确认收货
const val SHIPPING_RECIEVED = "/order/app/order/manager/receipt"

//取消我的订单
const val CANCEL_MYORDER = "/order/app/order/manager/cancelOrder"

//查询订单详情
const val GET_ORDERDETAIL = "/order/app/order/query/customer/details"

//查询售后订单列表信息
const val  GET_SHOP_AFTERSALE_ORDERS = "/order/app/so/afterSale/query/list/commerce/paged"

//查询售后订单详情
const val  GET_SHOP_ORDER_DETAIL = "/order/app/order/query/merchant/details"
//商城上报订单详情--获取评论
const val ORDER_GET_COMMENT = "/product/app/commodity/getOrderComment"
//商城上报订单详情--评论订单
const val ORDER_SAVE_COMMENT = "/product/app/commodity/saveComment"

//支持商品下单接口检查开票时效性状态

const val  CHECK_BILLINGEXPIRED = "/order/app/order/query/checkOverdue"

//检查是否可以下单商品
const val  CHECK_ORDERSTATE = "/order/app/order/query/checkSend"
