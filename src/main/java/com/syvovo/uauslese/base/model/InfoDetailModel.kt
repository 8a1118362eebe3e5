/*
 * Backs the info detail screen with one request per action. Each method writes its arguments into
 * a small JSON object, wraps it as a UTF-8 JSON RequestBody and calls the matching method on
 * IMServices, GoodDetailService or InfoDetailService from the inherited mRepositoryManager. The
 * methods share no state and need no call order, and each returns the service's Observable
 * unchanged. Most bodies are written as string templates, while saveInfoRecomment builds its body
 * with JSONObject.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.InfoDetailContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.CommentBean
import com.syvovo.uauslese.baselib.entity.businessbean.IMAccountBean
import com.syvovo.uauslese.baselib.entity.businessbean.InfoDetailBean
import com.syvovo.uauslese.baselib.entity.businessbean.InfoNumResponsBean
import com.syvovo.uauslese.baselib.entity.businessbean.RecommendBean
import com.syvovo.uauslese.baselib.entity.businessbean.ShareBean
import com.syvovo.uauslese.baselib.entity.businessbean.StoreInfoBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.GoodDetailService
import com.syvovo.uauslese.baselib.services.IMServices
import com.syvovo.uauslese.baselib.services.InfoDetailService
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import java.util.ArrayList
import javax.inject.Inject

class InfoDetailModel @Inject constructor() : BaseModel(), InfoDetailContract.IModel {
    override fun perpareImAccount(): Observable<ResponseBean<IMAccountBean>> {
        // Here mRepositoryManager is dereferenced with !! before the body is built, so a missing
        // manager throws before any request exists. The body itself is an empty JSON object.
        val service = mRepositoryManager!!.getService(IMServices::class.java)
        val jsonType = MediaType.parse("application/json; charset=utf-8")
        val body = "{}"
        val requestBody = RequestBody.create(jsonType, body)
        return service.getIMUserInfo(requestBody)
    }

    override fun getShare(shareId: String, shareType: Int): Observable<ResponseBean<ShareBean>> {
        val jsonType = MediaType.parse("application/json; charset=utf-8")
        // shareId is quoted but shareType is written as a bare number, so "s1", 2 gives
        // {"shareId":"s1","shareType":2}.
        val body = RequestBody.create(
            jsonType,
            "{\"shareId\":\"$shareId\",\"shareType\":$shareType}"
        )
        return mRepositoryManager?.getService(GoodDetailService::class.java)!!.getShareInfo(body)
    }

    /**
     * collectInfo and unCollectInfo send the same {"suppliesId":...} body and differ only in which
     * InfoDetailService method receives it.
     */
    override fun unCollectInfo(suppliesId: String): Observable<ResponseBean<InfoNumResponsBean>> {
        val jsonType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(
            jsonType,
            "{\"suppliesId\":\"$suppliesId\"}"
        )
        return mRepositoryManager?.getService(InfoDetailService::class.java)!!.unCollectInfo(body)
    }



    /**
     * The comment id is quoted into {"commentId":...}. The same InfoNumResponsBean response type
     * is shared by the collect, click, comment save and comment delete calls.
     */
    override fun clickInfoRecomment(commentId: String): Observable<ResponseBean<InfoNumResponsBean>> {
        val jsonType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(
            jsonType,
            "{\"commentId\":\"$commentId\"}"
        )
        return mRepositoryManager?.getService(InfoDetailService::class.java)!!.clickInfoRecomment(body)
    }

    override fun collectInfo(suppliesId: String): Observable<ResponseBean<InfoNumResponsBean>> {
        val jsonType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(
            jsonType,
            "{\"suppliesId\":\"$suppliesId\"}"
        )
        return mRepositoryManager?.getService(InfoDetailService::class.java)!!.collectInfo(body)
    }

    /**
     * The id goes under the key inforCommentId, while clickInfoRecomment uses commentId for its
     * id.
     */
    override fun delInfoRecomment(inforCommentId: String): Observable<ResponseBean<InfoNumResponsBean>> {
        val jsonType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(
            jsonType,
            "{\"inforCommentId\":\"$inforCommentId\"}"
        )
        return mRepositoryManager?.getService(InfoDetailService::class.java)!!.delInfoRecomment(body)
    }

    override fun saveInfoRecomment(
        suppliesId: String,
        commentDesc: String,
        parentId: String
    ): Observable<ResponseBean<InfoNumResponsBean>> {
        val jsonType = MediaType.parse("application/json; charset=utf-8")
        // Built with JSONObject so quotes or line breaks in the comment text are escaped
        val json = JSONObject()
        json.put("suppliesId", suppliesId)
        json.put("commentDesc", commentDesc)
        json.put("parentId", parentId)
        val body = RequestBody.create(
            jsonType,
            json.toString()
        )
        return mRepositoryManager?.getService(InfoDetailService::class.java)!!.saveInfoRecomment(body)
    }

    /**
     * Takes the same body shape as collectInfo but calls InfoDetailService.clickInfo.
     */
    override fun clickInfo(suppliesId: String): Observable<ResponseBean<InfoNumResponsBean>> {
        val jsonType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(
            jsonType,
            "{\"suppliesId\":\"$suppliesId\"}"
        )
        return mRepositoryManager?.getService(InfoDetailService::class.java)!!.clickInfo(body)
    }

    override fun getInfoDetail(suppliesid: String, preview: Boolean): Observable<ResponseBean<InfoDetailBean>> {
        val jsonType = MediaType.parse("application/json; charset=utf-8")
        // preview is written unquoted as a JSON boolean, and the id goes under lowercase
        // suppliesid, unlike the suppliesId key of the collect and click calls. For example,
        // false, "a" gives {"preview":false,"suppliesid":"a"}.
        val body = RequestBody.create(
            jsonType,
            "{\"preview\":$preview,\"suppliesid\":\"$suppliesid\"}"
        )
        return mRepositoryManager?.getService(InfoDetailService::class.java)!!.getInfoDetail(body)
    }

    override fun getStoreInfo(storeId: String): Observable<ResponseBean<StoreInfoBean>> {
        val jsonType = MediaType.parse("application/json; charset=utf-8")
        // The store id is sent under the key enterpInfoId and goes to GoodDetailService, not
        // InfoDetailService.
        val body = RequestBody.create(
            jsonType,
            "{\"enterpInfoId\":\"$storeId\"}"
        )
        return mRepositoryManager?.getService(GoodDetailService::class.java)!!.getStoreInfo(body)

    }

    override fun getRecommendedList(
        inforClassId: String,
        suppliesid: String
    ): Observable<ResponseBean<ArrayList<RecommendBean>>> {
        val jsonType = MediaType.parse("application/json; charset=utf-8")
        // Both ids are sent as quoted strings, and the response is decoded as a list of
        // RecommendBean.
        val body = RequestBody.create(
            jsonType,
            "{\"suppliesid\":\"$suppliesid\",\"inforClassId\":\"$inforClassId\"}"
        )
        return mRepositoryManager?.getService(InfoDetailService::class.java)!!.getRecommendedList(body)
    }

    override fun getCommentsList(suppliesid: String): Observable<ResponseBean<ArrayList<CommentBean>>> {
        val jsonType = MediaType.parse("application/json; charset=utf-8")
        // Paging is fixed in the body at pageNum 0 and pageSize 3, so this call only ever asks for
        // the first three comments. There is no page parameter.
        val body = RequestBody.create(
            jsonType,
            "{\"suppliesid\":\"$suppliesid\",\"pageNum\":0,\"pageSize\":3}"
        )
        return mRepositoryManager?.getService(InfoDetailService::class.java)!!.getCommentList(body)
    }

}
