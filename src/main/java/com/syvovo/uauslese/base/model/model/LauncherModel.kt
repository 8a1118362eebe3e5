/*
 * Fetches start-up page data from LaunchService and posts a literal empty JSON object as the
 * request body.
 */
package com.syvovo.uauslese.base.model.model

import com.syvovo.uauslese.base.contract.LauncherContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.StartUpBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.LaunchService
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 在其中调用 serverApi
 */
class LauncherModel @Inject constructor() : BaseModel(), LauncherContract.IModel {
    /**
     * No parameters are sent, so the body is always {}. The request starts only when the
     * Observable is subscribed, and `!!` throws if the repository manager is null.
     */
    override fun getStartPage(): Observable<ResponseBean<StartUpBean>> {
        return mRepositoryManager!!.getService(LaunchService::class.java)
                .getStartPage(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}"))
    }
}
