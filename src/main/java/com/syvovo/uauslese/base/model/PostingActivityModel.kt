/*
 * Sends a post to the post bar service and loads the post bar channel list.
 */
package com.syvovo.uauslese.base.model

import com.google.gson.Gson
import com.syvovo.uauslese.base.contract.PostingActivityContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.PostBar
import com.syvovo.uauslese.baselib.entity.businessbean.PostingBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.PostBarService
import io.reactivex.Observable
import java.util.ArrayList
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody

class PostingActivityModel @Inject constructor() : BaseModel(), PostingActivityContract.IModel {

    override fun saveContent(postingBean: PostingBean): Observable<ResponseBean<Any>> {
        // A new Gson serializes the whole PostingBean, so every field Gson can see goes into the
        // body. This call never reads the inherited gson.
        val params = Gson().toJson(postingBean)
        return mRepositoryManager!!.getService(PostBarService::class.java)!!
            .saveContent(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params))
    }

    override fun getPostBarChannelList(): Observable<ResponseBean<ArrayList<PostBar>>> {
        // Sends the same parameterless channel list request as PostBarListModel, with no fields in
        // the body.
        val params = ""
        return mRepositoryManager!!.getService(PostBarService::class.java)!!
            .getPostBarChannelList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params))
    }
}
