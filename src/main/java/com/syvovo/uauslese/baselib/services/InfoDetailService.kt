/*
 * Groups the information-detail calls behind one Retrofit interface: reading the detail, the
 * recommended list and the comment list, plus actions on the item and on its comments. Every call
 * POSTs the caller's RequestBody with a JSON Accept header and yields an Observable of
 * ResponseBean that sends the request only once subscribed. All six action calls decode the same
 * InfoNumResponsBean payload, so one response handler can serve any of them.
 */
package com.syvovo.uauslese.baselib.services

import com.syvovo.uauslese.baselib.entity.businessbean.CommentBean
import com.syvovo.uauslese.baselib.entity.businessbean.InfoDetailBean
import com.syvovo.uauslese.baselib.entity.businessbean.InfoNumResponsBean
import com.syvovo.uauslese.baselib.entity.businessbean.RecommendBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

const val GET_INFO_SETAIL_API = "/api/information/getAccessInformation"
const val CLICK_INFOR_API = "/api/information/clickInfor"
const val COLLECT_INFO_API = "/api/goodCollect/collectSuppliesInfo"
const val UN_COLLECT_INFO_API = "/api/goodCollect/unCollectSuppliesInfo"
const val GET_RECOMMEND_API = "/api/information/getRecommend"
const val GET_COMMENT_LIST_API = "/api/inforComments/getInForComments"
const val SAVE_INFO_RCOMMENT_API = "/api/inforComments/saveInforComment"
const val DEL_INFO_RCOMMENT_API = "/api/inforComments/delInforComment"
const val CLICK_INFO_RCOMMENT_API = "/api/inforComments/clickInforComment"

interface InfoDetailService {

    /**
     * The request fields the server needs are not modelled here; the caller encodes them into
     * postBody, so this interface checks nothing about them.
     */
    @Headers("Accept:application/json;")
    @POST(GET_INFO_SETAIL_API)
    fun getInfoDetail(@Body postBody: RequestBody): Observable<ResponseBean<InfoDetailBean>>

    /**
     * Click, collect and un-collect share one result type, so a caller can route all three through
     * the same response handling.
     */
    @Headers("Accept:application/json;")
    @POST(CLICK_INFOR_API)
    fun clickInfo(@Body postBody: RequestBody): Observable<ResponseBean<InfoNumResponsBean>>

    @Headers("Accept:application/json;")
    @POST(COLLECT_INFO_API)
    fun collectInfo(@Body postBody: RequestBody): Observable<ResponseBean<InfoNumResponsBean>>

    @Headers("Accept:application/json;")
    @POST(UN_COLLECT_INFO_API)
    fun unCollectInfo(@Body postBody: RequestBody): Observable<ResponseBean<InfoNumResponsBean>>

    /**
     * List results decode into java.util.ArrayList, as the import above makes explicit, giving
     * callers a mutable list.
     */
    @Headers("Accept:application/json;")
    @POST(GET_RECOMMEND_API)
    fun getRecommendedList(@Body postBody: RequestBody): Observable<ResponseBean<ArrayList<RecommendBean>>>

    @Headers("Accept:application/json;")
    @POST(GET_COMMENT_LIST_API)
    fun getCommentList(@Body postBody: RequestBody): Observable<ResponseBean<ArrayList<CommentBean>>>

    /**
     * Saving, deleting and clicking a comment decode the same InfoNumResponsBean as the item
     * actions above.
     */
    @Headers("Accept:application/json;")
    @POST(SAVE_INFO_RCOMMENT_API)
    fun saveInfoRecomment(@Body postBody: RequestBody): Observable<ResponseBean<InfoNumResponsBean>>

    @Headers("Accept:application/json;")
    @POST(DEL_INFO_RCOMMENT_API)
    fun delInfoRecomment(@Body postBody: RequestBody): Observable<ResponseBean<InfoNumResponsBean>>

    @Headers("Accept:application/json;")
    @POST(CLICK_INFO_RCOMMENT_API)
    fun clickInfoRecomment(@Body postBody: RequestBody): Observable<ResponseBean<InfoNumResponsBean>>



}
