/*
 * Requests one page of a post bar channel's content list from the post bar service.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.PostBarTabListContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.FocusBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.PostBarService
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class PostBarTabListModel @Inject constructor() : BaseModel(), PostBarTabListContract.IModel {
    override fun getPostBarContentList(pageNum: Int, channnelCode: String): Observable<ResponseBean<FocusBean>> {
        // The body is built by hand with org.json, so this method never reads the inherited gson.
        // For example, pageNum 2 and code "a" give an object with pageNum 2 and channnelCode "a".
        val jsonobject = JSONObject()
        jsonobject.put("pageNum", pageNum)
        jsonobject.put("channnelCode", channnelCode)
        return mRepositoryManager!!.getService(PostBarService::class.java)!!
            .getPostBarContentList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonobject.toString()))
    }

}
