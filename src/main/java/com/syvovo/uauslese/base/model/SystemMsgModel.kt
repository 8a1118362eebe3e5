/*
 * Builds JSON request bodies for system-message calls and passes each one to the SystemMsgService
 * taken from the inherited repository manager. Each method returns the service's Observable
 * unchanged, so no request runs until a caller subscribes.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.SystemMsgContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.SystemMsgListBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.SystemMsgService
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class SystemMsgModel @Inject constructor() : BaseModel(), SystemMsgContract.IModel {
    override fun deleteMsg(msgId: String): Observable<ResponseBean<Boolean>> {
        val deleteMsgReq = JSONObject()
        // This sends {"msgId":"..."}. The `!!` below throws NullPointerException if the repository
        // manager was never set on the base model.
        deleteMsgReq.put("msgId",msgId)
        val deleteMsgReqBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), deleteMsgReq.toString())
        return mRepositoryManager!!.getService(SystemMsgService::class.java).deleteMsg(deleteMsgReqBody)
    }

    override fun getSystemMsgList(pageNumber:Int):Observable<ResponseBean<SystemMsgListBean>> {
        val systemListReq = JSONObject()
        // pageNumber is written as a JSON number, so page 2 becomes {"pageNumber":2}.
        systemListReq.put("pageNumber",pageNumber)
        val systemListReqBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), systemListReq.toString())
        return mRepositoryManager!!.getService(SystemMsgService::class.java).getSystemMsg(systemListReqBody)
    }

    override fun updateMsgState(msgState: Int, msgId:String?): Observable<ResponseBean<Boolean>> {
        val updateMsgReq = JSONObject()
        // Android's JSONObject.put removes a key whose value is null. A null msgId with msgState 1
        // therefore sends only {"msgState":1}.
        updateMsgReq.put("msgId",msgId).put("msgState",msgState)
        val updateMsgReqBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), updateMsgReq.toString())
        return mRepositoryManager!!.getService(SystemMsgService::class.java).updateMsgState(updateMsgReqBody)
    }
}
