/*
 * Asks the general service for the discover unread count by posting an empty JSON object.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.PostBarContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.DiscoverNewCountBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.GeneralService
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody

class PostBarModel @Inject constructor() : BaseModel(), PostBarContract.IModel {

    override fun refreshPoint(): Observable<ResponseBean<DiscoverNewCountBean>> {
        // The method takes no arguments, so the body is always {}. Both !! operators turn a
        // missing repository manager or service into a NullPointerException.
        return mRepositoryManager!!.getService(GeneralService::class.java)!!.getUnReadDiscover(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),"{}"))

    }
}
