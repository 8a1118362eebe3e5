/*
 * Declares the Retrofit calls that read category data: the top-level class list, the subclasses,
 * the goods under a subclass and the filter options. Each call posts a caller-built RequestBody
 * and emits a ResponseBean through an RxJava Observable. The list results are typed as
 * java.util.ArrayList, so the converter builds that concrete type.
 */
package com.syvovo.uauslese.baselib.services

import com.syvovo.uauslese.baselib.entity.businessbean.CategoryCommodityListBean
import com.syvovo.uauslese.baselib.entity.businessbean.CategoryItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.CategoryListBean
import com.syvovo.uauslese.baselib.entity.businessbean.FilterListBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable
import java.util.ArrayList
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 分类相关的数据
 */

interface CategoryService {
    @Headers("Accept:application/json;")
    @POST(APICODE_ALL_CLASS_CONTROLLER)
    fun getCategory(@Body requestBody: RequestBody): Observable<ResponseBean<ArrayList<CategoryListBean>>>

    @Headers("Accept:application/json;")
    @POST(APICODE_GETSUBCLASS)
    fun getGetSubClass(@Body requestBody: RequestBody): Observable<ResponseBean<ArrayList<CategoryItemBean>>>

    /**
     * Unlike the other three calls, which return a bare ArrayList, this one returns a single
     * CategoryCommodityListBean wrapper.
     */
    @Headers("Accept:application/json;")
    @POST(APICODE_GETGOODSLISTBYSUBCLASSID)
    fun getGoodsListBySubclassId(@Body requestBody: RequestBody): Observable<ResponseBean<CategoryCommodityListBean>>

    @Headers("Accept:application/json;")
    @POST(APICODE_GETSCREEN)
    fun getScreen(@Body requestBody: RequestBody): Observable<ResponseBean<ArrayList<FilterListBean>>>
}

const val APICODE_ALL_CLASS_CONTROLLER = "/api/allClass/getAppClass"
const val APICODE_GETSUBCLASS = "/api/allClass/getSubClass"
/**
 * GET_RECOMMENDED_LIST in GoodDetailService holds this same path, but that service decodes the
 * reply as RecommendedBean.
 */
const val APICODE_GETGOODSLISTBYSUBCLASSID = "/api/goods/getGoodsListBySubclassid"
const val APICODE_GETSCREEN = "/api/dicFilteritem/getDicFilteritem"
