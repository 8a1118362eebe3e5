/*
 * Sends order actions and lookups to the server. Each method puts its arguments into a map,
 * serializes that map with the inherited gson into an application/json RequestBody, and returns
 * the Observable from one service method. Deletion, detail, cancellation and receipt confirmation
 * go to OrderServices, and the cancel-reason list comes from GeneralService. The service is
 * fetched before the body is built, so a null repository manager makes the !! throw
 * NullPointerException before gson is touched.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.OrderInfoContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.OrderDetailInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.ReasonBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.GeneralService
import com.syvovo.uauslese.baselib.services.OrderServices
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody

class OrderInfoModel @Inject constructor() : BaseModel(), OrderInfoContract.IModel {
    /**
     * 删除我的订单
     */
    override fun deleteMyOrder(orderId: String): Observable<ResponseBean<Any>> {
        val params = mutableMapOf<String, Any>("orderId" to orderId)
        val service = mRepositoryManager?.getService(OrderServices::class.java)!!
        val jsonMediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(jsonMediaType, gson!!.toJson(params))
        return service.deleteMyOrder(body)
    }

    /**
     * 获取订单详情
     */
    override fun getOrderDetail(orderId: String): Observable<ResponseBean<OrderDetailInfoBean>>{
        val params = mutableMapOf<String, Any>("orderId" to orderId)
        val service = mRepositoryManager?.getService(OrderServices::class.java)!!
        val jsonMediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(jsonMediaType, gson!!.toJson(params))
        return service.getOrderDetail(body)
    }
    /**
     * 获取取消原因列表
     */
    override fun getCancelType():Observable<ResponseBean<ArrayList<ReasonBean>>>{
        // causeType is always 0 here, and Gson writes the Int as a JSON number, giving
        // {"causeType":0}.
        val params = mutableMapOf<String, Any>("causeType" to 0)
        val service = mRepositoryManager?.getService(GeneralService::class.java)!!
        val jsonMediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(jsonMediaType, gson!!.toJson(params))
        return service.getReasonList(body)
    }
    /**
     * 取消订单
     */
    override fun cancelMyOrder(causeContent:String,causeId:Int,orderId:String):Observable<ResponseBean<Any>>{
        // causeId stays an Int, so Gson writes it as a number and the other values as strings,
        // keeping insertion order: cancelMyOrder("too slow", 3, "A1") gives {"causeContent":"too
        // slow","causeId":3,"orderId":"A1"}.
        val params = mutableMapOf<String, Any>("causeContent" to causeContent, "causeId" to causeId,"orderId" to orderId)
        val service = mRepositoryManager?.getService(OrderServices::class.java)!!
        val jsonMediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(jsonMediaType, gson!!.toJson(params))
        return service.cancelMyOrder(body)
    }

    /**
     * 确认订单已收货
     */
    override fun myShippingReceived(orderId: String):Observable<ResponseBean<Any>>{
        // Uses the same one-key body as deleteMyOrder and getOrderDetail, for example
        // {"orderId":"A1"}; only the endpoint differs.
        val params = mutableMapOf<String, Any>("orderId" to orderId)
        val service = mRepositoryManager?.getService(OrderServices::class.java)!!
        val jsonMediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(jsonMediaType, gson!!.toJson(params))
        return service.myShippingReceived(body)
    }
}
