/*
 * POSTs a body to the host root and expects a String response instead of a ResponseBean.
 */
package com.syvovo.uauslese.baselib.services

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface UploadService {


    @Headers("Accept:application/json;")
    @POST("/")
    fun bindValues(@Body body: RequestBody): Observable<String>
}
