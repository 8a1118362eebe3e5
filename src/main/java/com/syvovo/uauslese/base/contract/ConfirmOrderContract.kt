/*
 * Runs order confirmation as two requests. confirmOrder sends the chosen cart lines with an
 * optional address and a source, and returns ConfirmOrderResult. submitOrder places the order with
 * a skipCheck flag and the commodity list. The view receives the confirmation data, the submit
 * result, errors by Int type, dialogs and a jump to the order list.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.CartSubmitItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.CommodityList
import com.syvovo.uauslese.baselib.entity.businessbean.ConfirmOrderResult
import com.syvovo.uauslese.baselib.entity.businessbean.SubmitOrderResult
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable

class ConfirmOrderContract {
    interface IView : BaseView {
        fun onGetConfirmOrderData(confirmOrderData: ConfirmOrderResult)
        fun showError(
            type: Int,
            msg: String
        )

        fun showZeroCommodityDialog(msg: String)
        /**
         * redirectUrl may be null, while orders is always a String.
         */
        fun onSubmitOrderSuccess(
            redirectUrl: String?,
            orders: String
        )

        fun jump2OrderList(status: Int)
        fun showConfirmDialog(msg: String)
    }

    interface IModel {
        fun confirmOrder(
            receiveAddressId: String?, source: Int,
            shoppingCartCommodityList: ArrayList<CartSubmitItemBean>
        ): Observable<ResponseBean<ConfirmOrderResult>>

        /**
         * receiveAddressId is non-null here but nullable in confirmOrder, so an address must be
         * known before submitting.
         */
        fun submitOrder(
            receiveAddressId: String, skipCheck: Int,
            source: Int,
            commodityList: ArrayList<CommodityList>
        ): Observable<ResponseBean<SubmitOrderResult>>
    }
}
