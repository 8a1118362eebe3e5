/*
 * Builds JSON request bodies for the login screen and passes each one to a service taken from the
 * inherited repository manager. The service's Observable is returned without being subscribed to.
 * perpareImAccount sends an empty object, and getSms sends a type and a phone number. login
 * serializes five string fields with the inherited Gson instance, which must be set, like
 * mRepositoryManager, because !! throws otherwise.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.LoginContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.IMAccountBean
import com.syvovo.uauslese.baselib.entity.businessbean.LoginResultBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.GeneralService
import com.syvovo.uauslese.baselib.services.IMServices
import com.syvovo.uauslese.baselib.services.PersonalService
import io.reactivex.Observable
import java.util.LinkedHashMap
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class LoginModel @Inject constructor() : BaseModel(), LoginContract.IModel {
    override fun perpareImAccount(): Observable<ResponseBean<IMAccountBean>> {
        val loginServices = mRepositoryManager!!.getService(IMServices::class.java)
        // The literal {} is sent so the call still carries a JSON body that has no fields.
        return loginServices.getIMUserInfo(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}"))
    }

    override fun getSms(phoneNumber: String): Observable<ResponseBean<Any>> {
        val jsonObject = JSONObject()
        // put returns the same JSONObject, so the chain fills one object, and type goes out as the
        // string "1", not as a number.
        jsonObject.put("type", "1")
                .put("phoneNumber", phoneNumber)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        return mRepositoryManager!!.getService(GeneralService::class.java).getSmsCode(body)
    }

    override fun login(phoneNumber: String, verificationCode: String, password: String, loginType: String, terminalId: String): Observable<ResponseBean<LoginResultBean>> {
        // LinkedHashMap keeps insertion order, so Gson writes the keys in the order they are set
        // below. Each value, password included, is sent unchanged.
        val loginRequestData = LinkedHashMap<String, String>()
        loginRequestData["phoneNumber"] = phoneNumber
        loginRequestData["verificationCode"] = verificationCode
        loginRequestData["password"] = password
        loginRequestData["loginType"] = loginType
        loginRequestData["terminalId"] = terminalId
        val mediaType = MediaType.parse("application/json;charset=utf-8")
        val body = RequestBody.create(mediaType, gson!!.toJson(loginRequestData))
        return mRepositoryManager!!.getService(PersonalService::class.java).login(body)
    }
}
