/*
 * Declares the order detail contract. The model loads the order and the cancel reasons, and it
 * cancels, deletes or confirms receipt. The view binds the detail, shows the reasons, reports
 * errors, refreshes or closes the page.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.OrderDetailInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.ReasonBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

import java.util.ArrayList

class OrderInfoContract {

    interface IView : BaseView {
        /**
         * Delivers the loaded order detail for display.
         */
        fun bindData(orderInfo: OrderDetailInfoBean)
        fun loadCancelReasons(reasons: List<ReasonBean>)
        fun showError(type: Int, msg: String)
        fun closePage()
        fun refresh()
    }

    interface IModel {
        fun getOrderDetail(orderId: String): Observable<ResponseBean<OrderDetailInfoBean>>

        fun getCancelType(): Observable<ResponseBean<ArrayList<ReasonBean>>>

        /**
         * The reason is sent as both free text and an integer id alongside the order id.
         */
        fun cancelMyOrder(causeContent: String, causeId: Int, orderId: String): Observable<ResponseBean<Any>>

        fun deleteMyOrder(orderId: String): Observable<ResponseBean<Any>>

        fun myShippingReceived(orderId: String): Observable<ResponseBean<Any>>
    }

}
