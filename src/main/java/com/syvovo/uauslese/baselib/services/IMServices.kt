/*
 * Retrofit interface for the IM user calls: both methods POST a prepared RequestBody and emit the
 * decoded ResponseBean through a cold Observable.
 */
package com.syvovo.uauslese.baselib.services

import com.syvovo.uauslese.baselib.entity.businessbean.IMAccountBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 *@description IMSDK接口api
 **/
const val IM_GETUSERINFO = "/api/imuserinfo/getImUserInfo"
const val IM_EVALUATION = "/api/imuserinfo/imEvaluation"

interface IMServices {

    @Headers("Accept:application/json;")
    @POST(IM_GETUSERINFO)
    fun getIMUserInfo(@Body postBody: RequestBody):Observable<ResponseBean<IMAccountBean>>

    /**
     * The decoded payload here is a single Boolean rather than a bean.
     */
    @Headers("Accept:application/json;")
    @POST(IM_EVALUATION)
    fun evaluateIM(@Body postBody: RequestBody):Observable<ResponseBean<Boolean>>





}
