/*
 * Provides the personal center's three requests, each sent as a UTF-8 JSON body to the personal
 * service taken from the repository manager. Two of them send an empty object, and one sends the
 * icon id.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.PersonalCenterContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.AppIconInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.PersonalHeaderInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.PersonalInfoBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.PersonalService
import io.reactivex.Observable
import java.util.ArrayList
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class PersonalCenterModel @Inject constructor() : BaseModel(), PersonalCenterContract.IModel {

    override fun getPersonHeaderInfo(): Observable<ResponseBean<PersonalHeaderInfoBean>> {
        // Every step uses safe calls, so a missing manager or service only fails at the !! on
        // return, as a NullPointerException.
        val observable =
            mRepositoryManager?.getService(PersonalService::class.java)?.getPersonHeader(RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), "{}"))
        return observable!!
    }

    override fun getUserInfo(): Observable<ResponseBean<PersonalInfoBean>> {
        return mRepositoryManager?.getService(PersonalService::class.java)!!.getUserInfo(RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"), "{}"))
    }

    /**
     * The type argument is sent under the key iconId, so type "x" gives the body {"iconId":"x"}.
     * JSONObject.put returns the same object, so the chain ends in its string form.
     */
    override fun getAppIconInfoList(type: String): Observable<ResponseBean<ArrayList<AppIconInfoBean>>> {
        return mRepositoryManager?.getService(PersonalService::class.java)!!.getAppIconInfoList(
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JSONObject().put("iconId", type).toString()))
    }

}
