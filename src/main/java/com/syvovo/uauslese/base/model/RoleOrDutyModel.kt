/*
 * Loads the full role and duty lists and saves a chosen role id or duty id through the information
 * service. Each request is sent as a UTF-8 JSON body.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.RoleOrDutyContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.DutyBean
import com.syvovo.uauslese.baselib.entity.businessbean.RoleBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.MyInformationService
import io.reactivex.Observable
import java.util.ArrayList
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody

class RoleOrDutyModel @Inject constructor() : BaseModel(), RoleOrDutyContract.IModel {
    /**
     * Both list calls take no input and post the empty object {}.
     */
    override fun getAllRole(): Observable<ResponseBean<ArrayList<RoleBean>>> {
        return mRepositoryManager!!.getService(MyInformationService::class.java)!!
            .getAllRole(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),"{}"))
    }

    override fun getAllDuty(): Observable<ResponseBean<ArrayList<DutyBean>>> {
        return mRepositoryManager!!.getService(MyInformationService::class.java)!!
            .getAllDuty(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),"{}"))
    }

    override fun setRole(id: String): Observable<ResponseBean<Any>> {
        // mutableMapOf keeps insertion order, and with one key the body is {"roleId":"<id>"}. The
        // id is sent as a JSON string even when it looks numeric, so "7" stays "7", not 7.
        val map = mutableMapOf(
                "roleId" to id
        )
        return mRepositoryManager!!.getService(MyInformationService::class.java)!!
                .updateRole(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson!!.toJson(map)))
        }

    /**
     * Works like setRole, but with the key dutyId and the updateDuty call. gson!! throws if the
     * inherited Gson is null.
     */
    override fun setDuty(id: String): Observable<ResponseBean<Any>> {
        val map = mutableMapOf(
                "dutyId" to id
        )
        return mRepositoryManager!!.getService(MyInformationService::class.java)!!
                .updateDuty(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson!!.toJson(map)))
    }
}
