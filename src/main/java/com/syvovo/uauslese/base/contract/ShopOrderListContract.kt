/*
 * Defines a shop order contract with two paged sources, both scoped to a shopInfoId: after-sale
 * records come from getAfterSaleCommerce, and regular orders filtered by orderStatus come from
 * getShopOrders. The view gets after-sale pages through loadReturnData and order lists through
 * loadValues. It has separate loading controls for the whole page and for the list.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.AfterSaleOrderPageBean
import com.syvovo.uauslese.baselib.entity.businessbean.OrderShopListItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.OrderShopListResultBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

import java.util.ArrayList

class ShopOrderListContract {
    interface IView : BaseView {
        fun showError(type: Int, msg: String)
        fun loadReturnData(data: AfterSaleOrderPageBean, loadMore: Boolean)
        fun loadValues(pageIndex: Int = -1, data: ArrayList<OrderShopListItemBean>?, loadMore: Boolean)
        fun showLoading()
        fun hideLoading()
        fun stopListLoading()
    }

    interface IModel {
        fun getAfterSaleCommerce(pageIndex: Int, shopInfoId: String): Observable<ResponseBean<AfterSaleOrderPageBean>>
        fun getShopOrders(pageIndex: Int, orderStatus: Int, shopInfoId: String): Observable<ResponseBean<OrderShopListResultBean>>
    }
}
