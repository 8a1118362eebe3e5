/*
 * Declares raw file transfer calls that take a full or relative URL at call time instead of a
 * fixed path.
 */
package com.syvovo.uauslese.baselib.services

import com.google.gson.JsonObject
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface FileTransferService {

    /**
     * This returns a plain Call rather than an Observable, so the caller must execute or enqueue
     * it and close the ResponseBody.
     */
    @GET
    fun downloadAction(@Url fileUrl: String): Call<ResponseBody>

    /**
     * The RequestBody is sent as the form-data part named interactionFile. The file part is a
     * MultipartBody.Part that carries its own name, and the reply comes back as a raw Gson
     * JsonObject rather than as a ResponseBean.
     */
    @Multipart
    @POST
    @Headers("Accept:application/json;")
    fun uploadFile(@Url requestUrl: String, @Part("interactionFile") firstBody: RequestBody, @Part file: MultipartBody.Part): Observable<JsonObject>
}
