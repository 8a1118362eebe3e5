/*
 * Fetches one merchant order's detail by posting orderId and shopInfoId as JSON to
 * OrderServices.getShopOrderDetail and returning that Observable.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.ShopOrderInfoContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.ShopOrderDetailBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.OrderServices
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * description : 商家订单详情Model层实现
 */
class ShopOrderInfoModel @Inject constructor() : BaseModel(),ShopOrderInfoContract.IModel {
    /**
     * Both ids go into the body as strings under camel-case keys, so orderId "A1" and shopInfoId
     * "S9" give {"orderId":"A1","shopInfoId":"S9"}. A null gson or mRepositoryManager throws at
     * the !! before any request is built.
     */
    override fun getShopOrderDetail(orderId: String, shopInfoId: String):
            Observable<ResponseBean<ShopOrderDetailBean>> {
        val map = mutableMapOf<String,Any>()
        map["orderId"] = orderId
        map["shopInfoId"] = shopInfoId
        val service = mRepositoryManager!!.getService(OrderServices::class.java)
        val parse = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(parse, gson!!.toJson(map))
        return service.getShopOrderDetail(body)
    }
}
