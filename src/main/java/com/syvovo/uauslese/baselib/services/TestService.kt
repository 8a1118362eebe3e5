/*
 * Declares one Retrofit test call that fills a path placeholder and POSTs a body.
 */
package com.syvovo.uauslese.baselib.services

import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

const val TESTAPI = "/im/users/{userId}/{fromUserId}"
const val TESTSIGNAPI = "/api/user/getAppregisterInfo/{appregisterid}"

interface TestService {
    //    测试接口：获取应用注册信息
    @Headers("Accept:application/json;")
    @POST(TESTSIGNAPI)
    fun getApiTested(@Path("appregisterid") registerId: String, @Body body: RequestBody): Observable<ResponseBean<Any>>
}
