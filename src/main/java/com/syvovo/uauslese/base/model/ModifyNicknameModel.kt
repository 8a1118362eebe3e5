/*
 * Sends profile updates that each carry a single field. Each method wraps its argument in a
 * one-entry map, serializes it with the inherited Gson instance into a JSON body, and passes it to
 * the matching MyInformationService call.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.ModifyNicknameContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.MyInformationService
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody

class ModifyNicknameModel @Inject constructor() : BaseModel(), ModifyNicknameContract.IModel {
    override fun updateSignature(value: String?): Observable<ResponseBean<Any>> {
        // The key is value, not signature, so the signature update sends an object of the form
        // {"value": ...}.
        val map = mutableMapOf<String, String?>("value" to value)
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(mediaType, gson?.toJson(map))
        val personalService =
                mRepositoryManager!!.getService(MyInformationService::class.java)
        return personalService.updateSignature(body)
    }

    override fun updateNickname(nickname: String?): Observable<ResponseBean<Any>> {
        // The key is nickName with a capital N. The argument may be null because the map's value
        // type allows null.
        val map = mutableMapOf<String, String?>("nickName" to nickname)
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(mediaType, gson?.toJson(map))
        val personalService =
                mRepositoryManager!!.getService(MyInformationService::class.java)
        return personalService.updateNickname(body)
    }

}
