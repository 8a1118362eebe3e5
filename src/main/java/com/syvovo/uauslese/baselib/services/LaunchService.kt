package com.syvovo.uauslese.baselib.services

import com.syvovo.uauslese.baselib.entity.businessbean.StartUpBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 *@description 启动页接口
 **/
//查询启动页信息
const val LAUNCH_GETSTARTPAGE = "/api/getAppStart"

/**
 *@description 启动页接口
 **/
interface LaunchService {

    /**
     * 查询启动页信息
     */
    @Headers("Accept:application/json;")
    @POST(LAUNCH_GETSTARTPAGE)
    fun getStartPage(@Body postBody: RequestBody):Observable<ResponseBean<StartUpBean>>
}
