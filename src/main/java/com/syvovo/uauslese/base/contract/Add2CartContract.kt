/*
 * addCommodity sends an amount, a commodity id and a spec id, and returns an Observable of
 * ResponseBean<ResultSuccessBean>; the view needs only closeWindow.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.ResultSuccessBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable

class Add2CartContract {
    interface IView : BaseView {
        fun closeWindow()
    }

    interface IModel {
        /**
         * Same parameters and result type as CartContract.IModel.addCommodity.
         */
        fun addCommodity(
            commodityAmount: Int, commodityId: String,
            commoditySpecId: String
        ): Observable<ResponseBean<ResultSuccessBean>>
    }
}
