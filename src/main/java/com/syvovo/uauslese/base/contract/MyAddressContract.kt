/*
 * Declares the address list contract. The model loads either the user's own addresses or a shop's
 * return addresses. The view receives both kinds through the shared AddressEntityInterface, or an
 * empty state with a type and message.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.MyAddressEntity
import com.syvovo.uauslese.baselib.entity.businessbean.RefundAddressEntity
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.modulelinker.bean.AddressEntityInterface

import io.reactivex.Observable

import java.util.ArrayList

class MyAddressContract {
    interface IView : BaseView {
        fun showEmpty(type: Int, message: String)

        fun loadAddresses(datas: List<AddressEntityInterface>)
    }

    interface IModel {
        /**
         * The return type is nullable, so callers must handle a null Observable before
         * subscribing.
         */
        fun loadMyAddressList(): Observable<ResponseBean<ArrayList<MyAddressEntity>>>?

        fun loadReturnAddressList(shopInfoId: String): Observable<ResponseBean<ArrayList<RefundAddressEntity>>>?
    }
}
