/*
 * Fetches the post bar channel list from the post bar service in one request that carries no
 * parameters.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.PostBarListContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.PostBar
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.PostBarService
import io.reactivex.Observable
import java.util.ArrayList
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody

class PostBarListModel @Inject constructor() : BaseModel(), PostBarListContract.IModel {

    override fun getPostBarChannelList(): Observable<ResponseBean<ArrayList<PostBar>>> {
        // params carries no fields and is wrapped as-is in a JSON-typed request body. Either !!
        // throws a NullPointerException if the manager or the service is null.
        val params = ""
        return mRepositoryManager!!.getService(PostBarService::class.java)!!.getPostBarChannelList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params))
    }
}
