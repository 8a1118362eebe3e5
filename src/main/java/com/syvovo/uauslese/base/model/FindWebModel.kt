/*
 * Supplies two requests that take no parameters: the unread discover count from GeneralService and
 * the discover page list from FindWebService. Each sends an empty JSON object as its body and
 * returns the service Observable unchanged.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.FindWebContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.DiscoverNewCountBean
import com.syvovo.uauslese.baselib.entity.businessbean.FindWebBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.FindWebService
import com.syvovo.uauslese.baselib.services.GeneralService
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import javax.inject.Inject

class FindWebModel @Inject constructor() : BaseModel(), FindWebContract.IModel {

    override fun refreshPoint(): Observable<ResponseBean<DiscoverNewCountBean>> {
        // The request still carries a JSON body, which is just the literal {} object.
        val observableRemote =
            mRepositoryManager!!.getService(GeneralService::class.java).getUnReadDiscover(
                RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), "{}"
                )
            )
        return observableRemote
    }

    override fun getFindWebList(): Observable<ResponseBean<ArrayList<FindWebBean>>> {
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}")
        // The ?. chain followed by !! means a null repository manager or service ends in a
        // NullPointerException rather than a null result.
        return mRepositoryManager?.getService(FindWebService::class.java)?.getFindWebList(body)!!
    }

}
