/*
 * Defines the shopping cart's view callbacks and model requests, whose results arrive as
 * Observables of ResponseBean. The model loads the cart, changes one line's count, checks one line
 * or all lines, removes lines and adds a commodity. The view takes the cart, per-line prices, the
 * total, an empty state and typed failures. Cart lines are addressed by an Int
 * shoppingCartCommodityId, while commodities and specs use String ids.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.CartCheckAllBean
import com.syvovo.uauslese.baselib.entity.businessbean.CartUpdateCommodityCountBean
import com.syvovo.uauslese.baselib.entity.businessbean.ResultSuccessBean
import com.syvovo.uauslese.baselib.entity.businessbean.ShoppingCartDetail
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable
import org.json.JSONException

/**
 * Every model call here answers a ResponseBean whose data may be null.
 */
class CartContract {
    interface IView : BaseView {
        fun getShoppingCartData(cartInfo: ShoppingCartDetail)
        fun updateRemoveCommodies(success: Boolean)
        /**
         * Carries both the String commodity id and the Int cart-line id, so the changed line can
         * be matched together with its new price and count.
         */
        fun updateCommodityPrice(
            commodityId: String,
            shoppingCartCommodityId: Int,
            price: String,
            newCount: Int
        )

        fun updateTotalCost(totalCost: String)
        fun showEmptyCart()
        fun showFailed(
            type: Int,
            msg: String
        )

        /**
         * Returns a nullable Boolean, so callers must handle null as a third case besides true and
         * false.
         */
        fun isRecyclerViewRefreshing(): Boolean?
    }

    interface IModel {
        fun getShoppingCart(): Observable<ResponseBean<ShoppingCartDetail>>
        fun updateCommodityCount(
            commodityAmount: Int,
            commodityId: String,
            commoditySpecId: String,
            shoppingCartCommodityId: Int
        ): Observable<ResponseBean<CartUpdateCommodityCountBean>>

        fun checkOne(
            checkType: Int, checked: Boolean,
            shopInfoId: String, shoppingCartCommodityId: Int
        ): Observable<ResponseBean<CartCheckAllBean>>

        fun checkAll(checked: Boolean, shoppingCartId: String): Observable<ResponseBean<CartCheckAllBean>>

        fun removeCommodity(shoppingCartCommodityIds: ArrayList<Int>): Observable<ResponseBean<ResultSuccessBean>>
        /**
         * Kotlin has no checked exceptions; the annotation only makes Java callers declare or
         * catch JSONException.
         */
        @Throws(JSONException::class)
        fun addCommodity(commodityAmount: Int, commodityId: String, commoditySpecId: String): Observable<ResponseBean<ResultSuccessBean>>
    }
}
