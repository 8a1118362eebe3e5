/*
 * Fetches one page of content for an app channel by posting a two-field JSON map to FindWebService
 * and returning the service Observable.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.FindListContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.ContentListItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.FindListResultBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.FindWebService
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import java.util.LinkedHashMap
import javax.inject.Inject

class FindListModel @Inject constructor() : BaseModel(), FindListContract.IModel {

    override fun loadContentList(
        pageNum: Int,
        id: String
    ): Observable<ResponseBean<FindListResultBean<ContentListItemBean>>> {
        // LinkedHashMap keeps insertion order, so page 2 of channel "c1" serializes as
        // {"pageNum":2,"appChannelId":"c1"}.
        val params = LinkedHashMap<String, Any>()
        params["pageNum"] = pageNum
        params["appChannelId"] = id
        val mediaType: MediaType? = MediaType.parse("application/json; charset=utf-8")
        // Uses the gson instance inherited from BaseModel, and a null there throws before the body
        // is created.
        val body = RequestBody.create(mediaType, gson!!.toJson(params))
        return mRepositoryManager!!.getService(FindWebService::class.java).getFindList(body)
    }
}
