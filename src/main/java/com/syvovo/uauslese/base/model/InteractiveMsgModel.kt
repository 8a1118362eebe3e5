/*
 * Sends the two interactive-message requests and returns InteractiveService's Observable
 * unchanged. Each body is built with JSONObject, so the numeric argument is written as a JSON
 * number.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.InteractiveMsgContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.InteractiveMsgList
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.InteractiveService
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import javax.inject.Inject

class InteractiveMsgModel @Inject constructor() : BaseModel(), InteractiveMsgContract.IModel {
    override fun deleteInteractiveMsg(id: Int): Observable<ResponseBean<Boolean>> {
        // For id 7 the body is {"id":7}. The service reports the outcome as a Boolean inside
        // ResponseBean.
        val obj = JSONObject()
        obj.put("id", id)
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            obj.toString()
        )
        val service = mRepositoryManager!!.getService(InteractiveService::class.java)
        return service.deleteInteractiveMsg(body)
    }

    override fun getMsgList(pageNumber: Int): Observable<ResponseBean<InteractiveMsgList>> {
        // The page key here is pageNumber, not the pageNum used by HomeModel, so page 2 gives
        // {"pageNumber":2}.
        val obj = JSONObject()
        obj.put("pageNumber", pageNumber)
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            obj.toString()
        )
        val service = mRepositoryManager!!.getService(InteractiveService::class.java)
        return service.getInteractiveMsgList(body)
    }
}
