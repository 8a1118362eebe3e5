/*
 * Requests one page of activity messages. The page number is wrapped in a JSON object and sent as
 * a UTF-8 JSON body to the activity message service, and that service's Observable is returned
 * unchanged.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.ActivityMessageContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.ActivityMsgBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.ActivityMsgService
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class ActivityMessageModel @Inject constructor() : BaseModel(),
        ActivityMessageContract.IModel{
    override fun getActivityMsgList(pageNumber: Int):
            Observable<ResponseBean<ActivityMsgBean>> {
        val obj = JSONObject()
        obj.put("pageNumber", pageNumber)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , obj.toString())
        // The !! throws NullPointerException when the inherited repository manager is null, so
        // callers get an exception rather than a stream.
        return mRepositoryManager!!.getService(ActivityMsgService::class.java)
                .getActivityMsgList(body)
    }
}
