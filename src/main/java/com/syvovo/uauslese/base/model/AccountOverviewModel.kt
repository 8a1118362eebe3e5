/*
 * Fetches cash account info for one shop. It serializes the shop id into a JSON body and passes it
 * to the cashier service from the inherited repository manager. The returned Observable comes
 * straight from that service.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.AccountOverviewContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.base.GENERAL_MEDIATYPE
import com.syvovo.uauslese.baselib.entity.businessbean.CashAccountInfoBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.CashierService
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.RequestBody

class AccountOverviewModel @Inject constructor() : BaseModel(),
        AccountOverviewContract.IModel{
    override fun getAccountInfo(shopInfoId: String): Observable<ResponseBean<CashAccountInfoBean>> {
        val map = mutableMapOf<String, Any>()
        map["shopInfoId"] = shopInfoId
        val body = RequestBody.create(GENERAL_MEDIATYPE, gson!!.toJson(map))
        // If mRepositoryManager is null, the safe-call chain yields null and the final !! throws
        // NullPointerException instead of returning.
        return mRepositoryManager?.getService(CashierService::class.java)?.getAccountInfo(body)!!
    }

}
