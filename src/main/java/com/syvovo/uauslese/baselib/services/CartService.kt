/*
 * Describes the shopping cart calls as a Retrofit interface. Each method posts a RequestBody that
 * the caller has already serialized and emits the decoded ResponseBean through an RxJava
 * Observable. The Retrofit instance that builds this service therefore needs an RxJava2 call
 * adapter and a converter for ResponseBean. Until a subscriber arrives, the returned Observable
 * sends nothing. Every path sits in a package-level constant below the interface.
 */
package com.syvovo.uauslese.baselib.services

import com.syvovo.uauslese.baselib.entity.businessbean.CartCheckAllBean
import com.syvovo.uauslese.baselib.entity.businessbean.CartUpdateCommodityCountBean
import com.syvovo.uauslese.baselib.entity.businessbean.ResultSuccessBean
import com.syvovo.uauslese.baselib.entity.businessbean.ShoppingCartDetail
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 购物车
 */

interface CartService {
    @Headers("Accept:application/json;")
    @POST(POST_CART_ADD_COMMODITY)
    fun addCommodity(@Body requestBody: RequestBody): Observable<ResponseBean<ResultSuccessBean>>

    /**
     * The select-all and select-one calls return the same CartCheckAllBean type, so one handler
     * can process either reply.
     */
    @Headers("Accept:application/json;")
    @POST(POST_CART_CHECK_ALL)
    fun checkAll(@Body requestBody: RequestBody): Observable<ResponseBean<CartCheckAllBean>>

    @Headers("Accept:application/json;")
    @POST(POST_CART_CHECK_ONE)
    fun checkOne(@Body requestBody: RequestBody): Observable<ResponseBean<CartCheckAllBean>>

    @Headers("Accept:application/json;")
    @POST(POST_CART_GET_SHOPPINGCART)
    fun getShoppingCart(@Body requestBody: RequestBody): Observable<ResponseBean<ShoppingCartDetail>>

    @Headers("Accept:application/json;")
    @POST(POST_CART_REMOVE_COMMODITY)
    fun removeCommodity(@Body requestBody: RequestBody): Observable<ResponseBean<ResultSuccessBean>>

    /**
     * Unlike add and remove, which return ResultSuccessBean, a count change returns its own
     * CartUpdateCommodityCountBean.
     */
    @Headers("Accept:application/json;")
    @POST(POST_CART_UPDATE_COMMODITY_COUNT)
    fun updateCommodityCount(@Body requestBody: RequestBody): Observable<ResponseBean<CartUpdateCommodityCountBean>>
}

/**
 * All six paths begin with /cart/app/shoppingCart. Because they start with a slash, Retrofit
 * resolves them from the host root of its base URL and drops any path that the base URL carries.
 */
const val POST_CART_ADD_COMMODITY = "/cart/app/shoppingCart/addCommodity"
const val POST_CART_CHECK_ALL = "/cart/app/shoppingCart/checkAll"
const val POST_CART_CHECK_ONE = "/cart/app/shoppingCart/checkOne"
const val POST_CART_GET_SHOPPINGCART = "/cart/app/shoppingCart/getShoppingCart"
const val POST_CART_REMOVE_COMMODITY = "/cart/app/shoppingCart/removeCommodity"
const val POST_CART_UPDATE_COMMODITY_COUNT = "/cart/app/shoppingCart/updateCommodityCount"
