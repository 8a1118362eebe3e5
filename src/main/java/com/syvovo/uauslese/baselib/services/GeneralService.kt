/*
 * Declares app-wide Retrofit calls that do not belong to one feature. They cover the bottom menu
 * bar, configuration, login SMS codes, tracking settings, push token updates, reason lists, unread
 * discovery and message counts, and upload settings. Each method posts a caller-built RequestBody
 * and emits a ResponseBean through an RxJava Observable. The paths are top-level constants that
 * are shared across the services package.
 */
package com.syvovo.uauslese.baselib.services

import com.syvovo.uauslese.baselib.entity.businessbean.ConfigListBean
import com.syvovo.uauslese.baselib.entity.businessbean.DiscoverNewCountBean
import com.syvovo.uauslese.baselib.entity.businessbean.MemuBottomBean
import com.syvovo.uauslese.baselib.entity.businessbean.MessageCountBean
import com.syvovo.uauslese.baselib.entity.businessbean.ReasonBean
import com.syvovo.uauslese.baselib.entity.businessbean.UploadConfigBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.modulelinker.bean.LogSettingResponseBean
import io.reactivex.Observable
import java.util.ArrayList
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface GeneralService {
    @Headers("Accept:application/json;")
    @POST(GET_APPMENUBAR)
    fun getBottomIcon(@Body body: RequestBody): Observable<ResponseBean<MemuBottomBean>>

    @Headers("Accept:application/json;")
    @POST(GET_CONFIGURATION)
    fun getConfiguration(@Body body: RequestBody): Observable<ResponseBean<ConfigListBean>>

    /**
     * The payload is typed as Any, so a caller checks only the ResponseBean envelope to learn
     * whether the code was sent.
     */
    @Headers("Accept:application/json;")
    @POST(GET_SMSCODE)
    fun getSmsCode(@Body requestBody: RequestBody): Observable<ResponseBean<Any>>

    /**
     * LogSettingResponseBean comes from the modulelinker module, so that module's type decides how
     * the tracking configuration is decoded.
     */
    @Headers("Accept:application/json;")
    @POST(GET_LOGSETTING)
    fun getLogSetting(@Body body: RequestBody): Observable<ResponseBean<LogSettingResponseBean>>

    /**
     * The payload is typed as Any, so only the envelope shows whether the token update succeeded.
     */
    @Headers("Accept:application/json;")
    @POST(UPDATE_TOKEN)
    fun updateToken(@Body body: RequestBody): Observable<ResponseBean<Any>>

    @Headers("Accept:application/json;")
    @POST(GET_REASONLIST)
    fun getReasonList(@Body body: RequestBody): Observable<ResponseBean<ArrayList<ReasonBean>>>

    @Headers("Accept:application/json;")
    @POST(GET_UNREADDISCOVER)
    fun getUnReadDiscover(@Body body: RequestBody): Observable<ResponseBean<DiscoverNewCountBean>>

    /**
     * The unread counts come back as a list of MessageCountBean, typed as the read-only Kotlin
     * List.
     */
    @Headers("Accept:application/json;")
    @POST(GET_UNREADMSGCOUNT)
    fun getUnreadCount(@Body body: RequestBody): Observable<ResponseBean<List<MessageCountBean>>>

    @Headers("Accept:application/json;")
    @POST(GET_UPLOADCONFIG)
    fun getUploadConfig(@Body body: RequestBody): Observable<ResponseBean<UploadConfigBean>>
}

/**
 * Most paths begin with /api, but GET_REASONLIST uses /content/app and GET_UPLOADCONFIG uses
 * /app/api. All of them start with a slash, so Retrofit resolves each one from the host root of
 * its base URL.
 */
const val GET_APPMENUBAR = "/api/getAppMenuBar"
const val GET_CONFIGURATION = "/api/config/getConfig"
const val GET_SMSCODE = "/api/sms/getLoginCode"
const val GET_LOGSETTING = "/api/config/getTrackConfig"
const val UPDATE_TOKEN = "/api/appRegister/updateUmToken"
const val GET_REASONLIST = "/content/app/dicAppCauseDescription/getCauseListByType"
const val GET_UNREADDISCOVER = "/api/find/getFollowChannelHasNewContentList"
const val GET_UNREADMSGCOUNT = "/api/imusermsg/getMsgCount"
const val GET_UPLOADCONFIG = "/app/api/upload/getUploadConfig"
