/*
 * Retrofit interface for the interactive message list and single-message deletion. Each call POSTs
 * the caller's RequestBody with a JSON Accept header and emits the decoded ResponseBean from a
 * cold Observable.
 */
package com.syvovo.uauslese.baselib.services

import com.syvovo.uauslese.baselib.entity.businessbean.InteractiveMsgList
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * @description 互动消息接口
 **/
//获取互动消息列表
const val APICODE_INTERACTIVEMSG_LIST = "/api/imusermsg/getInteractiveMsgList"
//删除单条互动消息
const val APICODE_DELETEINTERACTIVEMSG = "/api/imusermsg/deleteInteractiveMsg"

/**
 * Deletion decodes only a Boolean payload, while the list call decodes an InteractiveMsgList bean.
 */
interface InteractiveService {
    /**
     * 获取互动消息列表
     */
    @Headers("Accept:application/json;")
    @POST(APICODE_INTERACTIVEMSG_LIST)
    fun getInteractiveMsgList(@Body postBody: RequestBody):Observable<ResponseBean<InteractiveMsgList>>

    /**
     * 删除单条互动消息
     */
    @Headers("Accept:application/json;")
    @POST(APICODE_DELETEINTERACTIVEMSG)
    fun deleteInteractiveMsg(@Body postBody: RequestBody):Observable<ResponseBean<Boolean>>
}
