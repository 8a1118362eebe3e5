/*
 * Declares the Retrofit endpoints for system messages: fetching the list, updating a message's
 * state, and deleting a message.
 */
package com.syvovo.uauslese.baselib.services

import com.syvovo.uauslese.baselib.entity.businessbean.SystemMsgListBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

const val APICODE_SYSTEMMSG = "/api/imusermsg/getSystemMsgList"
const val APICODE_UPDATEMSGSTATE = "/api/imusermsg/updateSystemState"
const val APICODE_DELETEMSG = "/api/imusermsg/deleteSystemMsg"

interface SystemMsgService {

    /**
     * Parses the payload into SystemMsgListBean.
     */
    @Headers("Accept:application/json;")
    @POST(APICODE_SYSTEMMSG)
    fun getSystemMsg(@Body body: RequestBody): Observable<ResponseBean<SystemMsgListBean>>

    /**
     * Expects the payload as a JSON boolean inside ResponseBean.
     */
    @Headers("Accept:application/json;")
    @POST(APICODE_UPDATEMSGSTATE)
    fun updateMsgState(@Body body: RequestBody): Observable<ResponseBean<Boolean>>

    /**
     * Like updateMsgState, this posts under /api/imusermsg and expects a boolean payload.
     */
    @Headers("Accept:application/json;")
    @POST(APICODE_DELETEMSG)
    fun deleteMsg(@Body body: RequestBody): Observable<ResponseBean<Boolean>>
}
