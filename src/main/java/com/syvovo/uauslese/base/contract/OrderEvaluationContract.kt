/*
 * Declares the order review contract. The model loads an order's existing evaluation and saves new
 * comments. The view gets the evaluation, a save success callback, or an error with a type and
 * message.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.CommodityComment
import com.syvovo.uauslese.baselib.entity.businessbean.OrderEvaluationBean
import com.syvovo.uauslese.baselib.entity.businessbean.ResultSuccessBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

import java.util.ArrayList

class OrderEvaluationContract {
    interface IView : BaseView {
        fun getEvaluationSuccess(orderEvaluation: OrderEvaluationBean)
        fun saveCommentSuccess()
        fun showError(type: Int, msg: String)
    }

    interface IModel {
        fun getOrderComment(orderId: String): Observable<ResponseBean<OrderEvaluationBean>>

        /**
         * Saves one shop score, one delivery score and a list of per-commodity comments for a
         * single order, all in one request. The result comes back as a ResultSuccessBean rather
         * than an untyped body.
         */
        fun saveComment(shopScore: Int, expressScore: Int, orderId: String, commentList: ArrayList<CommodityComment>): Observable<ResponseBean<ResultSuccessBean>>
    }
}
