/*
 * Asks PersonalService to log the current user out, sending ApplicationRuntime.userId as
 * appRegisterId in a JSON body.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.SettingContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.PersonalService
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody

class SettingModel @Inject constructor() : BaseModel(), SettingContract.IModel {
    override fun logout(): Observable<ResponseBean<Boolean>> {
        // userId!! throws NullPointerException when no user id is held, so logout can only be
        // called while ApplicationRuntime has one.
        val map = mutableMapOf<String, Any>(
            "appRegisterId" to ApplicationRuntime.userId!!
        )
        val parse = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(parse, gson?.toJson(map))
        return mRepositoryManager!!.getService(PersonalService::class.java).logout(body)
    }
}
