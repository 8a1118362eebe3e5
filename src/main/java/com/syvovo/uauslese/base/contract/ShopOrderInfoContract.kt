/*
 * Defines the order detail contract: getShopOrderDetail looks up one order by orderId together
 * with shopInfoId. The view then either binds the resulting ShopOrderDetailBean or shows an error
 * with a type code and a message.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.ShopOrderDetailBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

class ShopOrderInfoContract {
    interface IView : BaseView {
        fun bindData(orderInfo: ShopOrderDetailBean)
        fun showError(type: Int, msg: String)
    }

    interface IModel {
        fun getShopOrderDetail(orderId: String, shopInfoId: String): Observable<ResponseBean<ShopOrderDetailBean>>
    }
}
