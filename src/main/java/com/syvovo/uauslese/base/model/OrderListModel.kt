/*
 * Builds the order list screen's requests. Each method packs its arguments into an
 * insertion-ordered map and serializes it with the inherited gson into a UTF-8 JSON request body.
 * That body goes to the order service or general service fetched from the repository manager, and
 * the method returns the service's Observable. A null repository manager, service or gson ends in
 * a NullPointerException from the !! operators when the method runs.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.OrderListContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.OrderListResultBean
import com.syvovo.uauslese.baselib.entity.businessbean.ReasonBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.GeneralService
import com.syvovo.uauslese.baselib.services.OrderServices
import io.reactivex.Observable
import java.util.ArrayList
import java.util.LinkedHashMap
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody

class OrderListModel @Inject constructor() : BaseModel(), OrderListContract.IModel {

    override fun deleteMyOrder(orderId: String): Observable<ResponseBean<Any>> {
        val params =
            LinkedHashMap<String, Any>().apply {
                this["orderId"] = orderId
            }
        // The body is {"orderId":"<id>"}. The safe call followed by !! turns a missing repository
        // manager into a NullPointerException, not a null return.
        return mRepositoryManager?.getService(OrderServices::class.java)!!.deleteMyOrder(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson!!.toJson(params)))
    }

    /**
     * pageIndex is sent as pageNum unchanged, so the caller decides how pages are numbered.
     */
    override fun getMyOrders(pageIndex: Int, orderStatus: Int): Observable<ResponseBean<OrderListResultBean>> {

        val params =
            LinkedHashMap<String, Any>().apply {
                this["orderStatus"] = orderStatus
                this["pageNum"] = pageIndex
                // Every request asks for 20 rows, and callers cannot change this through this
                // method.
                this["pageSize"] = 20
            }
        return mRepositoryManager?.getService(OrderServices::class.java)!!.getMyOrders(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson!!.toJson(params)))
    }

    /**
     * The reason list comes from the general service, not the order service, and causeType is
     * always 0 here.
     */
    override fun getCancelType(): Observable<ResponseBean<ArrayList<ReasonBean>>> {
        val params =
            LinkedHashMap<String, Any>().apply {
                this["causeType"] = 0
            }
        return mRepositoryManager?.getService(GeneralService::class.java)!!.getReasonList(RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"), gson!!.toJson(params)))

    }

    /**
     * The map keeps the key order causeContent, causeId, orderId in the serialized JSON, so the
     * chosen reason's id travels with its text.
     */
    override fun cancelMyOrder(causeContent: String, causeId: Int, orderId: String) : Observable<ResponseBean<Any>> {
        val params =
            LinkedHashMap<String, Any>().apply {
                this["causeContent"] = causeContent
                this["causeId"] = causeId
                this["orderId"] = orderId
            }
        return mRepositoryManager?.getService(OrderServices::class.java)!!.cancelMyOrder(
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), gson!!.toJson(
                    params)))
    }

    /**
     * Sends the same single-key body as deleteMyOrder, but to the myShippingReceived call of the
     * order service.
     */
    override fun myShippingReceived(orderId: String): Observable<ResponseBean<Any>> {
        val params =
            LinkedHashMap<String, Any>().apply {
                this["orderId"] = orderId
            }
        return mRepositoryManager?.getService(OrderServices::class.java)!!.myShippingReceived(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson!!.toJson(params)))
    }


}
