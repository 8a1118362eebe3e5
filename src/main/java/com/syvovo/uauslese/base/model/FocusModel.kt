/*
 * Requests one page of the followed list from PostBarService, sending the page number as the only
 * JSON field.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.FocusContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.FocusBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.PostBarService
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import javax.inject.Inject

class FocusModel @Inject constructor() : BaseModel(), FocusContract.IModel {

    override fun getFocusList(pageNum: Int): Observable<ResponseBean<FocusBean>> {
        val jo = JSONObject()
        // The page is sent as a number, so page 3 gives the body {"pageNum":3}.
        jo.put("pageNum", pageNum)
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"), jo.toString()
        )
        // The !! throws if BaseModel has not supplied a repository manager.
        return mRepositoryManager!!.getService(PostBarService::class.java).getFocusList(body)
    }

}
