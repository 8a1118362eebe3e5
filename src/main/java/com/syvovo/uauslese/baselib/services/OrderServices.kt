/*
 * Declares the order calls as one Retrofit interface: order lists, after-sale lists, customer and
 * merchant order details, delete, receipt and cancel actions, order comments and two pre-order
 * checks. Each method POSTs a caller-built RequestBody with a JSON Accept header and returns an
 * RxJava Observable of ResponseBean, which sends the request only when subscribed. Delete, receipt
 * and cancel decode their payload as Any, so callers get no typed result from them. The two checks
 * decode differently: checkBillingExpired yields a plain String and checkSend an
 * IsOrderSendStatusBean, so each needs its own handling.
 */
package com.syvovo.uauslese.baselib.services

import com.syvovo.uauslese.baselib.entity.businessbean.AfterSaleOrderPageBean
import com.syvovo.uauslese.baselib.entity.businessbean.IsOrderSendStatusBean
import com.syvovo.uauslese.baselib.entity.businessbean.OrderDetailInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.OrderEvaluationBean
import com.syvovo.uauslese.baselib.entity.businessbean.OrderListResultBean
import com.syvovo.uauslese.baselib.entity.businessbean.OrderShopListResultBean
import com.syvovo.uauslese.baselib.entity.businessbean.ResultSuccessBean
import com.syvovo.uauslese.baselib.entity.businessbean.ShopOrderDetailBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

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

/**
 * The path constants above serve as annotation arguments, which Kotlin allows only for
 * compile-time constants, hence const val. Their leading slashes make Retrofit resolve each path
 * from the host root of the base URL.
 */
interface OrderServices {
    /**
     * Filters and paging for the list live entirely in postBody, so this interface enforces no
     * paging or status rules. The result arrives wrapped in OrderListResultBean.
     */
    @Headers("Accept:application/json;")
    @POST(GET_PERSONALORDERLIST)
    fun getMyOrders(@Body postBody: RequestBody): Observable<ResponseBean<OrderListResultBean>>

    //获取当前商家的订单列表
    @Headers("Accept:application/json;")
    @POST(GET_SHOP_ORDERS)
    fun getShopOrders(@Body postBody: RequestBody): Observable<ResponseBean<OrderShopListResultBean>>

    //删除我的订单
    @Headers("Accept:application/json;")
    @POST(DELETE_MYORDER)
    fun deleteMyOrder(@Body postBody: RequestBody): Observable<ResponseBean<Any>>

    //确认收货
    @Headers("Accept:application/json;")
    @POST(SHIPPING_RECIEVED)
    fun myShippingReceived(@Body postBody: RequestBody): Observable<ResponseBean<Any>>

    //取消订单
    @Headers("Accept:application/json;")
    @POST(CANCEL_MYORDER)
    fun cancelMyOrder(@Body postBody: RequestBody): Observable<ResponseBean<Any>>

    //查询订单详情
    @Headers("Accept:application/json;")
    @POST(GET_ORDERDETAIL)
    fun getOrderDetail(@Body postBody: RequestBody): Observable<ResponseBean<OrderDetailInfoBean>>

    //查询售后中的订单详情
    @Headers("Accept:application/json;")
    @POST(GET_SHOP_ORDER_DETAIL)
    fun getShopOrderDetail(@Body postBody: RequestBody): Observable<ResponseBean<ShopOrderDetailBean>>
    //获取商城上报订单详情--获取评论

    @Headers("Accept:application/json;")
    @POST(ORDER_GET_COMMENT)
    fun getOrderComment(@Body postBody: RequestBody): Observable<ResponseBean<OrderEvaluationBean>>

    //商城上报订单详情--评论订单
    @Headers("Accept:application/json;")
    @POST(ORDER_SAVE_COMMENT)
    fun saveComment(@Body postBody: RequestBody): Observable<ResponseBean<ResultSuccessBean>>


    //支持商品下单接口检查开票时效性状态
    @Headers("Accept:application/json;")
    @POST(CHECK_BILLINGEXPIRED)
    fun checkBillingExpired(@Body postBody: RequestBody): Observable<ResponseBean<String>>

    //检查是否可以下单商品
    @Headers("Accept:application/json;")
    @POST(CHECK_ORDERSTATE)
    fun checkSend(@Body postBody: RequestBody): Observable<ResponseBean<IsOrderSendStatusBean>>

    //获取售后单列表
    @Headers("Accept:application/json;")
    @POST(GET_SHOP_AFTERSALE_ORDERS)
    fun getAfterSaleCommerce(@Body postBody: RequestBody): Observable<ResponseBean<AfterSaleOrderPageBean>>


}
