/*
 * Defines the refund address contract: the model lists a shop's return addresses and sends a
 * chosen address for an after-sale case. Both methods return nullable Observables, so callers must
 * handle a null stream. The view shows a default address, a no-data state, loading toggles and a
 * success callback for the send.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.RefundAddressEntity
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

import java.util.ArrayList

class ShowDefaultRefundAddressContract {
    interface IView : BaseView {
        fun showError(type: Int, msg: String)
        fun setDefaultAddress(address: RefundAddressEntity)
        fun withNoData()
        fun displayLoading()
        fun cancelLoading()
        fun sendReturnAddressSuccess()
    }

    interface IModel {
        fun loadReturnAddressList(shopInfoId: String): Observable<ResponseBean<ArrayList<RefundAddressEntity>>>?
        fun sendReturnAddress(aftersaleId: String, refundAddressId: String): Observable<ResponseBean<Any>>?
    }
}
