/*
 * Backs choosing a refund address for an after-sale case: one call lists a shop's return
 * addresses, and the other sends the chosen address id for an after-sale id. Both wrap their ids
 * in a UTF-8 JSON body and call PersonalService.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.ShowDefaultRefundAddressContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.RefundAddressEntity
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.PersonalService
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody

class ShowDefaultRefundAddressModel @Inject constructor() : BaseModel(), ShowDefaultRefundAddressContract.IModel {
    override fun loadReturnAddressList(shopInfoId: String):
            Observable<ResponseBean<ArrayList<RefundAddressEntity>>>? {
        // The body holds only {"shopInfoId": ...}, and the Observable from loadReturnAddressList
        // is returned as is.
        val map = mutableMapOf<String, Any>("shopInfoId" to shopInfoId)
        val service = mRepositoryManager!!.getService(PersonalService::class.java)
        val parse = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(parse, gson!!.toJson(map))
        return service.loadReturnAddressList(body)
    }

    /**
     * Posts aftersaleId and refundAddressId together to afterSaleSendAddress. The result payload
     * is typed Any, so callers get no typed data back.
     */
    override fun sendReturnAddress(aftersaleId: String, refundAddressId: String): Observable<ResponseBean<Any>>? {
        val map = mutableMapOf<String, Any>()
        map["aftersaleId"] = aftersaleId
        map["refundAddressId"] = refundAddressId
        val service = mRepositoryManager!!.getService(PersonalService::class.java)
        val parse = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(parse, gson!!.toJson(map))
        return service.afterSaleSendAddress(body)
    }
}
