/*
 * Declares a Retrofit endpoint that posts a caller-built request body and emits the decoded
 * activity message list, wrapped in ResponseBean, through an RxJava Observable.
 */
package com.syvovo.uauslese.baselib.services

import com.syvovo.uauslese.baselib.entity.businessbean.ActivityMsgBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ActivityMsgService {
    @Headers("Accept:application/json;")
    @POST(APICODE_ACTIVITYMSG)
    fun getActivityMsgList(@Body requestBody: RequestBody): Observable<ResponseBean<ActivityMsgBean>>
}
/**
 * This is a top-level constant in the services package, so its name must stay unique across every
 * file in the package.
 */
const val APICODE_ACTIVITYMSG = "/app/api/imusermsg/getActivityMsgList"
