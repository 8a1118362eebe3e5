/*
 * Builds JSON request bodies for order confirmation and order submission and returns the
 * ConfirmOrderService Observables without subscribing. Both methods take the same path. Scalar
 * fields go into an org.json object, the item list is serialized with Gson and re-parsed as a
 * JSONArray, and the result is wrapped as a UTF-8 JSON RequestBody. The repository manager comes
 * from BaseModel, and the !! throws if it is null.
 */
package com.syvovo.uauslese.base.model

import com.google.gson.Gson
import com.syvovo.uauslese.base.contract.ConfirmOrderContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.CartSubmitItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.CommodityList
import com.syvovo.uauslese.baselib.entity.businessbean.ConfirmOrderResult
import com.syvovo.uauslese.baselib.entity.businessbean.SubmitOrderResult
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.ConfirmOrderService
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Inject

class ConfirmOrderModel @Inject constructor() : BaseModel(), ConfirmOrderContract.IModel {

    override fun confirmOrder(
        receiveAddressId: String?,
        source: Int,
        shoppingCartCommodityList: ArrayList<CartSubmitItemBean>
    ): Observable<ResponseBean<ConfirmOrderResult>> {
        val jo = JSONObject()
        // A null or empty address id leaves the key out entirely rather than sending an empty
        // string.
        if (!receiveAddressId.isNullOrEmpty()) jo.put("receiveAddressId", receiveAddressId)
        jo.put("source", source)
        val strJson = Gson().toJson(shoppingCartCommodityList)
        // Re-parsing the Gson text makes the list nest as a real JSON array, whereas putting
        // strJson in directly would send it as one quoted string.
        jo.put("shoppingCartCommodityList", JSONArray(strJson))
        val body: RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString())
        return mRepositoryManager!!.getService(ConfirmOrderService::class.java).confirmOrder(body)
    }


    override fun submitOrder(
        receiveAddressId: String,
        skipCheck: Int,
        source: Int,
        commodityList: ArrayList<CommodityList>
    ): Observable<ResponseBean<SubmitOrderResult>> {
        val jo = JSONObject()
        // Unlike confirmOrder, the address id is always included here.
        jo.put("receiveAddressId", receiveAddressId)
        jo.put("skipCheck", skipCheck)
        jo.put("source", source)
        val strJson = Gson().toJson(commodityList)
        jo.put("commodityList", JSONArray(strJson))
        val body: RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString())
        return mRepositoryManager!!.getService(ConfirmOrderService::class.java).sumbitOrder(body)
    }

}
