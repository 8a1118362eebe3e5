/*
 * Declares the Retrofit calls for user cash withdrawal: reading the account overview, requesting a
 * withdrawal and calculating the service fee. Each call posts a caller-built RequestBody and emits
 * a ResponseBean through an RxJava Observable. The three paths share the /paycenter/app/account
 * prefix.
 */
package com.syvovo.uauslese.baselib.services

import com.syvovo.uauslese.baselib.entity.businessbean.CashAccountInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.CashCalculatedFee
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 *用户提现相关接口
 */

interface CashierService {
    @Headers("Accept:application/json;")
    @POST(GET_CASHACCOUNTINFO)
    fun getAccountInfo(@Body requestBody: RequestBody): Observable<ResponseBean<CashAccountInfoBean>>

    /**
     * The payload is typed as Any, so callers can rely only on the ResponseBean envelope and not
     * on a structured result.
     */
    @Headers("Accept:application/json;")
    @POST(GET_CASHWITHDRAW)
    fun withdraw(@Body requestBody: RequestBody): Observable<ResponseBean<Any>>

    /**
     * Callers send the fee calculation request and receive a CashCalculatedFee, separately from
     * the withdrawal itself.
     */
    @Headers("Accept:application/json;")
    @POST(CACULATE_SERVCIEFEE)
    fun caclulateServiceFee(@Body requestBody: RequestBody): Observable<ResponseBean<CashCalculatedFee>>
}

const val GET_CASHACCOUNTINFO = "/paycenter/app/account/getAccountOverview"
const val GET_CASHWITHDRAW = "/paycenter/app/account/withdrawal"
const val CACULATE_SERVCIEFEE = "/paycenter/app/account/calculateServiceFee"
