/*
 * Declares a single Retrofit POST that sends a caller-built JSON body and emits a ResponseBean
 * holding a list of BroadcastBean. Its path constant is top-level in the package, so other service
 * files must not reuse the name.
 */
package com.syvovo.uauslese.baselib.services

import com.syvovo.uauslese.baselib.entity.businessbean.BroadcastBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 *公告叫卖
 */

interface BroadcastInfoServices {
    @Headers("Accept:application/json;")
    @POST(GET_BROADCAST_INFO)
    fun getInfos(@Body requestBody: RequestBody): Observable<ResponseBean<List<BroadcastBean>>>
}

const val GET_BROADCAST_INFO = "/api/reportMsg/getReportMsgList"
