/*
 * Gives the message list screen two Observables, one for the IM account and one for unread message
 * counts. Each is requested with an empty JSON object body through a service taken from the
 * inherited repository manager.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.MainMessageListContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.IMAccountBean
import com.syvovo.uauslese.baselib.entity.businessbean.MessageCountBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.GeneralService
import com.syvovo.uauslese.baselib.services.IMServices
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 首页消息列表，Model层
 */
class MainMessageListModel @Inject constructor() : BaseModel(), MainMessageListContract.IModel {
    override fun getIMAccount(): Observable<ResponseBean<IMAccountBean>> {
        val mainServices = mRepositoryManager!!.getService(IMServices::class.java)
        return mainServices.getIMUserInfo(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}"))
    }

    /**
     * The result is a list of count beans rather than a single total, so any summing or grouping
     * is left to the caller.
     */
    override fun getUnreadMsg(): Observable<ResponseBean<List<MessageCountBean>>> {
        val msgApiServices = mRepositoryManager!!.getService(GeneralService::class.java)
        return msgApiServices.getUnreadCount(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}"))
    }
}
