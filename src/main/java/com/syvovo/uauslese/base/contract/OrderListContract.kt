/*
 * Declares the paged order list contract. The model fetches one page of orders filtered by status,
 * loads cancel reasons, and cancels, deletes or confirms receipt of an order. The view gets pages
 * of items, the reasons for a specific order, and separate overlay and list loading signals.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.OrderListItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.OrderListResultBean
import com.syvovo.uauslese.baselib.entity.businessbean.ReasonBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

import java.util.ArrayList

class OrderListContract {
    interface IView : BaseView {
        fun showEmptyView(type: Int, msg: String)

        /**
         * A call with no argument passes isLoading as false.
         */
        fun refresh(isLoading: Boolean = false)

        /**
         * Carries the order id with the reasons so the chosen reason can be tied back to that
         * order.
         */
        fun loadCancelReasons(orderId: String, reasons: List<ReasonBean>)

        /**
         * pageIndex defaults to -1 but comes before required parameters. A caller can only rely on
         * that default by naming data and loadMore, for example loadValues(data = list, loadMore =
         * false). The data argument may be null.
         */
        fun loadValues(pageIndex: Int = -1, data: ArrayList<OrderListItemBean>?, loadMore: Boolean)

        fun showLoading()

        fun hideLoading()

        /**
         * This is separate from hideLoading, so the list's own loading state can be stopped on its
         * own.
         */
        fun stopListLoading()
    }

    interface IModel {
        fun getMyOrders(pageIndex: Int, orderStatus: Int): Observable<ResponseBean<OrderListResultBean>>

        fun getCancelType(): Observable<ResponseBean<ArrayList<ReasonBean>>>

        fun cancelMyOrder(causeContent: String, causeId: Int, orderId: String): Observable<ResponseBean<Any>>

        fun deleteMyOrder(orderId: String): Observable<ResponseBean<Any>>

        fun myShippingReceived(orderId: String): Observable<ResponseBean<Any>>
    }
}
