/*
 * Adds a commodity in a chosen spec and amount to the cart. It packs the three values into one
 * JSON object, posts it through the cart service's addCommodity and returns that call's
 * Observable.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.Add2CartContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.ResultSuccessBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.CartService
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class Add2CartModel @Inject constructor() : BaseModel(), Add2CartContract.IModel{
    override fun addCommodity(commodityAmount: Int, commodityId: String, commoditySpecId: String):
            Observable<ResponseBean<ResultSuccessBean>> {
        val obj = JSONObject()
        // JSONObject.put returns the same object, so each chained call fills obj. For example, an
        // amount of 2 gives {"commodityAmount":2,"commodityId":...,"commoditySpecId":...}.
        obj.put("commodityAmount", commodityAmount)
                .put("commodityId", commodityId)
                .put("commoditySpecId", commoditySpecId)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , obj.toString())
        return mRepositoryManager!!.getService(CartService::class.java).addCommodity(body)
    }
}
