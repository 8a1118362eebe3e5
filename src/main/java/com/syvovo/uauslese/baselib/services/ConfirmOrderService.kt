/*
 * Declares the two Retrofit POSTs for placing an order. confirmOrder returns a ConfirmOrderResult
 * and sumbitOrder returns a SubmitOrderResult, each wrapped in ResponseBean and emitted through an
 * RxJava Observable.
 */
package com.syvovo.uauslese.baselib.services

import com.syvovo.uauslese.baselib.entity.businessbean.ConfirmOrderResult
import com.syvovo.uauslese.baselib.entity.businessbean.SubmitOrderResult
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ConfirmOrderService {
    @Headers("Accept:application/json;")
    @POST(POST_CONFIRM_ORDER)
    fun confirmOrder(@Body requestBody: RequestBody): Observable<ResponseBean<ConfirmOrderResult>>

    @Headers("Accept:application/json;")
    @POST(POST_SUBMIT_ORDER)
    fun sumbitOrder(@Body requestBody: RequestBody): Observable<ResponseBean<SubmitOrderResult>>
}

/**
 * Both paths share /cart/app/order. Because they are top-level, their names must stay unique
 * across the services package.
 */
const val POST_CONFIRM_ORDER = "/cart/app/order/confirmOrder"
const val POST_SUBMIT_ORDER = "/cart/app/order/submitOrder"
