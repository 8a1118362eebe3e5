/*
 * Declares the Retrofit calls for the discovery pages. One fetches the channel list and the other
 * fetches the content list of one channel. Each call posts a caller-built RequestBody and emits a
 * ResponseBean through an RxJava Observable.
 */
package com.syvovo.uauslese.baselib.services

import com.syvovo.uauslese.baselib.entity.businessbean.ContentListItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.FindListResultBean
import com.syvovo.uauslese.baselib.entity.businessbean.FindWebBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable
import java.util.ArrayList
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface FindWebService {
    @Headers("Accept:application/json;")
    @POST(GET_FIND_WEB_API)
    fun getFindWebList(@Body requestBody: RequestBody): Observable<ResponseBean<ArrayList<FindWebBean>>>

    /**
     * Retrofit passes the full generic return type to the converter, so FindListResultBean is
     * filled with ContentListItemBean elements.
     */
    @Headers("Accept:application/json;")
    @POST(GET_FINDLIST)
    fun getFindList(@Body requestBody: RequestBody): Observable<ResponseBean<FindListResultBean<ContentListItemBean>>>
}
const val GET_FIND_WEB_API = "/api/find/getFindModuelChannelList"
const val GET_FINDLIST = "/api/find/getFindContentListByChannelId"
