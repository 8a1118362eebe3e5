/*
 * Declares the home-page and city lookup calls as a Retrofit interface. Each method POSTs a
 * caller-built RequestBody with a JSON Accept header and returns an RxJava Observable of
 * ResponseBean wrapping the typed payload, so nothing is sent until the Observable is subscribed.
 */
package com.syvovo.uauslese.baselib.services

import com.syvovo.uauslese.baselib.entity.businessbean.CityIdBean
import com.syvovo.uauslese.baselib.entity.businessbean.CitysBean
import com.syvovo.uauslese.baselib.entity.businessbean.GuessBean
import com.syvovo.uauslese.baselib.entity.businessbean.HomeInfoBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * These paths are const val because Retrofit annotation arguments must be compile-time constants,
 * and a leading slash makes Retrofit resolve each one from the host root of the base URL.
 */
const val HOME_INFO_API = "/content/app/appHomePage/getHomePageInfo "
const val GET_CITYS = "/api/region/selectAllCity"
const val GUESS_LIST_API = "/api/da/getUserGuessList"
const val GET_CITYID = "/api/region/getIdByName"

interface HomeService {

    @Headers("Accept:application/json;")
    @POST(HOME_INFO_API)
    fun getHomeInfo(@Body postBody: RequestBody):Observable<ResponseBean<HomeInfoBean>>

    @Headers("Accept:application/json;")
    @POST(GET_CITYS)
    fun getCitys(@Body postBody: RequestBody): Observable<ResponseBean<List<CitysBean>>>

    @Headers("Accept:application/json;")
    @POST(GUESS_LIST_API)
    fun getGuessList(@Body postBody: RequestBody):Observable<ResponseBean<GuessBean>>

    @Headers("Accept:application/json;")
    @POST(GET_CITYID)
    fun getCityId(@Body postBody: RequestBody):Observable<ResponseBean<CityIdBean>>
}
