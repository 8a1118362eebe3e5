/*
 * Reads enterprise data through PersonalService. It fetches the company user info with an empty
 * JSON body and the app icon info list for one icon id. Both methods return the service Observable
 * directly.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.FirmCenterContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.AppIconInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.EnterpInfoBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.PersonalService
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import javax.inject.Inject

class FirmCenterModel @Inject constructor() : BaseModel(), FirmCenterContract.IModel {

    override fun getCompanyInfo(): Observable<ResponseBean<EnterpInfoBean>> {
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}")
        return mRepositoryManager?.getService(PersonalService::class.java)
            ?.getCompanyUserInfo(body)!!
    }

    override fun getAppIconInfoList(iconId: String): Observable<ResponseBean<ArrayList<AppIconInfoBean>>> {
        // The body is built by string templating, so iconId "7" yields {"iconId":"7"}, and the
        // value is always sent as a JSON string.
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            "{\"iconId\":\"$iconId\"}"
        )
        // If the repository manager is null, the ?. chain yields null and the trailing !! throws a
        // NullPointerException.
        return mRepositoryManager?.getService(PersonalService::class.java)?.getAppIconInfoList(body)!!
    }
}
