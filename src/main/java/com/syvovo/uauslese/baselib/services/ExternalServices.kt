/*
 * Declares the Retrofit calls used to exchange data with other modules. One call sends a
 * callback-message notification and ignores its typed payload. The other fetches the IM user
 * profile as the IMUserInfo type from the modulelinker module.
 */
package com.syvovo.uauslese.baselib.services

import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.modulelinker.bean.IMUserInfo
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 *
 * 和其他模块交互的接口。
 */

interface ExternalServices {
    /**
     * ResponseBean<Any> leaves the payload untyped, so only the envelope fields are usable.
     */
    @Headers("Accept:application/json;")
    @POST(NOTIFY_CALLBACK_MESSAGE)
    fun notifyCallBackMessage(@Body requestBody: RequestBody): Observable<ResponseBean<Any>>

    @Headers("Accept:application/json;")
    @POST(EXTERNAL_USERINFO)
    fun getUserInfo(@Body requestBody: RequestBody): Observable<ResponseBean<IMUserInfo>>
}
const val NOTIFY_CALLBACK_MESSAGE = "/api/imusermsg/notifyCallBackMessage"
const val EXTERNAL_USERINFO = "/api/user/getImUserInfo"
