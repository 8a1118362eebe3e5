/*
 * Wraps four calls for the main page that take no parameters: bottom icons, IM account, unread
 * message counts and unread discover count. Each method looks up its service from the inherited
 * repository manager on every call and sends the literal {} as a JSON body. It returns the
 * Observable untouched, so subscribing, threading and error handling fall to the caller. The IM
 * account and unread count calls build the same requests as MainMessageListModel.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.MainContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.DiscoverNewCountBean
import com.syvovo.uauslese.baselib.entity.businessbean.IMAccountBean
import com.syvovo.uauslese.baselib.entity.businessbean.MemuBottomBean
import com.syvovo.uauslese.baselib.entity.businessbean.MessageCountBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.GeneralService
import com.syvovo.uauslese.baselib.services.IMServices
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Model层，主页
 */
class MainModel @Inject constructor() : BaseModel(), MainContract.IModel {
    override fun getBottomIcon(): Observable<ResponseBean<MemuBottomBean>> {
        val GeneralApiServices = mRepositoryManager!!.getService(GeneralService::class.java)
        return GeneralApiServices.getBottomIcon(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}"))
    }

    override fun getIMAccount(): Observable<ResponseBean<IMAccountBean>> {
        val mainServices = mRepositoryManager!!.getService(IMServices::class.java)
        return mainServices.getIMUserInfo(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}"))
    }

    /**
     * Unlike getBottomIcon and getUnreadDiscover, this call yields a list of MessageCountBean
     * rather than a single bean.
     */
    override fun getUnreadMsg(): Observable<ResponseBean<List<MessageCountBean>>> {
        val msgApiServices = mRepositoryManager!!.getService(GeneralService::class.java)
        return msgApiServices.getUnreadCount(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}"))
    }

    override fun getUnreadDiscover(): Observable<ResponseBean<DiscoverNewCountBean>> {
        val GeneralApiServices = mRepositoryManager!!.getService(GeneralService::class.java)
        return GeneralApiServices.getUnReadDiscover(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}"))
    }
}
