/*
 * Declares the Retrofit calls behind a goods detail page: the goods info, the store info, share
 * data, collecting and uncollecting, and recommendations. Each method posts a caller-built
 * RequestBody and emits a ResponseBean through an RxJava Observable. The collect and uncollect
 * calls return untyped payloads, so only their envelopes carry meaning.
 */
package com.syvovo.uauslese.baselib.services

import com.syvovo.uauslese.baselib.entity.businessbean.GoodInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.RecommendedBean
import com.syvovo.uauslese.baselib.entity.businessbean.ShareBean
import com.syvovo.uauslese.baselib.entity.businessbean.StoreInfoBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface GoodDetailService {
    @Headers("Accept:application/json;")
    @POST(GET_GOOD_INFO_API)
    fun getGoodInfo(@Body requestBody: RequestBody): Observable<ResponseBean<GoodInfoBean>>

    @Headers("Accept:application/json;")
    @POST(GET_STORE_INFO_API)
    fun getStoreInfo(@Body requestBody: RequestBody): Observable<ResponseBean<StoreInfoBean>>

    @Headers("Accept:application/json;")
    @POST(GET_SHARE_INFO_API)
    fun getShareInfo(@Body requestBody: RequestBody): Observable<ResponseBean<ShareBean>>

    /**
     * This call and unCollectGood below form a pair. Both return ResponseBean<Any>, so callers
     * judge the result from the envelope alone.
     */
    @Headers("Accept:application/json;")
    @POST(COLLECT_GOOD_API)
    fun collectGood(@Body requestBody: RequestBody): Observable<ResponseBean<Any>>

    @Headers("Accept:application/json;")
    @POST(UN_COLLECT_GOOD_API)
    fun unCollectGood(@Body requestBody: RequestBody): Observable<ResponseBean<Any>>

    /**
     * The recommendations reuse the subclass goods list route, but the reply is decoded as
     * RecommendedBean.
     */
    @Headers("Accept:application/json;")
    @POST(GET_RECOMMENDED_LIST)
    fun getRecommendedList(@Body requestBody: RequestBody): Observable<ResponseBean<RecommendedBean>>
}

const val GET_GOOD_INFO_API = "/product/app/commodity/getCommodity\n"
const val GET_STORE_INFO_API = "/api/enterpriseQuery/getEnterpriseBasicInfo"

const val GET_SHARE_INFO_API = "/api/common/getShareInfo"
const val COLLECT_GOOD_API = "/api/goodCollect/collectGoodsInfo"
const val UN_COLLECT_GOOD_API = "/api/goodCollect/unCollectGoodsInfo"
/**
 * This value equals APICODE_GETGOODSLISTBYSUBCLASSID in CategoryService, so both constants point
 * at the same server route.
 */
const val GET_RECOMMENDED_LIST = "/api/goods/getGoodsListBySubclassid"
