/*
 * Loads address lists through PersonalService. The user's own addresses are requested with an
 * empty JSON body, and a shop's return addresses with a body that holds its shopInfoId. Both
 * methods are declared to return nullable Observables, yet the service lookup is forced non-null
 * with !!, so a missing repository manager throws instead of yielding null.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.MyAddressContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.MyAddressEntity
import com.syvovo.uauslese.baselib.entity.businessbean.RefundAddressEntity
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.PersonalService
import io.reactivex.Observable
import java.util.ArrayList
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody

class MyAddressModel @Inject constructor() : BaseModel(), MyAddressContract.IModel {
    override fun loadMyAddressList(): Observable<ResponseBean<ArrayList<MyAddressEntity>>>? {
        val loginServices: PersonalService = mRepositoryManager?.getService(PersonalService::class.java)!!
        return loginServices.loadMyAddressList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}"))
    }

    override fun loadReturnAddressList(shopInfoId: String): Observable<ResponseBean<ArrayList<RefundAddressEntity>>>? {
        // The body becomes a one-field object keyed shopInfoId. gson must be set, because it is
        // dereferenced with !! below.
        val map = mutableMapOf<String, String?>("shopInfoId" to shopInfoId)

        val loadReturnAddressService: PersonalService =
                mRepositoryManager?.getService(PersonalService::class.java)!!
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(mediaType, gson!!.toJson(map))
        return loadReturnAddressService.loadReturnAddressList(body)
    }
}
