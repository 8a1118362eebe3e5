/*
 * Declares the Retrofit endpoints behind keyword search and its recommendations. The keyword calls
 * for info, shops, goods and content all return SearchResultBean with a different item type.
 * getQueryCount feeds SearchHeaderBean, and the two recommendation calls use
 * SearchResultRecommandListBean. Every call POSTs a caller-built RequestBody with a JSON Accept
 * header and returns a cold Observable.
 */
package com.syvovo.uauslese.baselib.services

import com.syvovo.uauslese.baselib.entity.businessbean.ContentItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.GoodSearchResultBean
import com.syvovo.uauslese.baselib.entity.businessbean.InfoListItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.SearchHeaderBean
import com.syvovo.uauslese.baselib.entity.businessbean.SearchResultBean
import com.syvovo.uauslese.baselib.entity.businessbean.SearchResultRecommandGoodBean
import com.syvovo.uauslese.baselib.entity.businessbean.SearchResultRecommandListBean
import com.syvovo.uauslese.baselib.entity.businessbean.ShopListItemBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The four keyword-search paths follow the same ...ListByKeyword pattern, and their methods differ
 * only in the item type given to SearchResultBean.
 */
const val GET_SEARCHRESULT_INFOLIST = "/api/information/getInfoListByKeyword"
const val GET_SEARCHRESULT_SHOPLIST = "/api/shop/getShopListByKeyword"
const val GET_SEARCHRESULT_GOODLIST = "/api/goods/getGoodListByKeyword"
/**
 * Returns a single SearchHeaderBean rather than a list wrapper, which getHeaders uses.
 */
const val GET_SEARCHRESULTCATA = "/api/getQueryCount"
const val GET_SEARCHRESULT_CONTETNTLST = "/api/content/getContentListByKeyword"
/**
 * Both recommendation paths sit under /api/recommendlist, and the info variant reuses
 * InfoListItemBean, the same item type as keyword info search.
 */
const val GET_SEARCHRESULT_RCGOODLIST = "/api/recommendlist/getGoodsList"
const val GET_SEARCHRESULT_RINFOLIST = "/api/recommendlist/getInfoList"

/**
 * The return types are nested generics, so the JSON converter needs the full declared type to
 * build the inner item beans.
 */
interface SearchService {
    //获取资讯列表
    @Headers("Accept:application/json;")
    @POST(GET_SEARCHRESULT_INFOLIST)
    fun getInfoList(@Body body: RequestBody): Observable<ResponseBean<SearchResultBean<InfoListItemBean>>>

    //获取在地商店列表
    @Headers("Accept:application/json;")
    @POST(GET_SEARCHRESULT_SHOPLIST)
    fun getShopList(@Body body: RequestBody): Observable<ResponseBean<SearchResultBean<ShopListItemBean>>>

    //获取商品列表
    @Headers("Accept:application/json;")
    @POST(GET_SEARCHRESULT_GOODLIST)
    fun getGoodList(@Body body: RequestBody): Observable<ResponseBean<SearchResultBean<GoodSearchResultBean>>>

    //获取搜索头部信息列表
    @Headers("Accept:application/json;")
    @POST(GET_SEARCHRESULTCATA)
    fun getHeaders(@Body body: RequestBody): Observable<ResponseBean<SearchHeaderBean>>

    //获取搜索内容结果列表
    @Headers("Accept:application/json;")
    @POST(GET_SEARCHRESULT_CONTETNTLST)
    fun getContentList(@Body body: RequestBody): Observable<ResponseBean<SearchResultBean<ContentItemBean>>>


    //获取搜索推荐商品列表
    @Headers("Accept:application/json;")
    @POST(GET_SEARCHRESULT_RCGOODLIST)
    fun getRecommandGoodList(@Body body: RequestBody): Observable<ResponseBean<SearchResultRecommandListBean<SearchResultRecommandGoodBean>>>

    //获取搜索推荐资讯列表
    @Headers("Accept:application/json;")
    @POST(GET_SEARCHRESULT_RINFOLIST)
    fun getRecommandInfoList(@Body body: RequestBody): Observable<ResponseBean<SearchResultRecommandListBean<InfoListItemBean>>>



}
