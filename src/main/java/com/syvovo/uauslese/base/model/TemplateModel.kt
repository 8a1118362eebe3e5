/*
 * Calls the TestService test endpoint with a fixed identifier string and an empty-content body
 * labelled as UTF-8 JSON. It returns the service's Observable as it is.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.TemplateContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.TestService
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 在其中调用 serverApi
 */
class TemplateModel @Inject constructor() : BaseModel(), TemplateContract.IModel {
    /**
     * This takes no input, so every call sends the same request.
     */
    override fun getApiTested(): Observable<ResponseBean<Any>> {
        return mRepositoryManager!!.getService(TestService::class.java).getApiTested("YOUR_TEST_API_ID",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), ""))
    }
}
