/*
 * The model fetches a commodity, recommendations for a sub-class and commodity, share data and
 * store info, and collects or uncollects it, each as an Observable of ResponseBean. Only
 * bandingGoodInfo takes a non-null bean; recommendations, store info and share data may reach the
 * view as null.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.base.IBaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.GoodInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.RecommendedBean
import com.syvovo.uauslese.baselib.entity.businessbean.ShareBean
import com.syvovo.uauslese.baselib.entity.businessbean.StoreInfoBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable

class GoodDetailContract {
    interface IView : BaseView {
        fun bandingGoodInfo(goodInfoBean: GoodInfoBean)

        fun bandingRecommendedList(recommendedBean: RecommendedBean?)

        fun bandingStoreInfo(storeInfoBean: StoreInfoBean?)

        fun share(shareBean: ShareBean?)

        /**
         * The result of collecting or uncollecting reaches the view only as an Int type.
         */
        fun onRefreshCollectView(type: Int)

        fun showLoading()


        fun hideLoading()
        fun onError(msg: String)
    }

    interface IModel : IBaseModel {
        /**
         * receiveAddressId may be null; preview is passed as a plain flag.
         */
        fun getGoodInfo(commodityId: String, preview: Boolean, receiveAddressId: String?): Observable<ResponseBean<GoodInfoBean>>

        /**
         * The payload type is Any for both collect calls, so callers get no typed data back, only
         * the response wrapper.
         */
        fun collectGood(goodsInfoId: String): Observable<ResponseBean<Any>>

        fun unCollectGood(goodsInfoId: String): Observable<ResponseBean<Any>>

        fun getRecommendedList(subclassid: String, goodsinfoid: String): Observable<ResponseBean<RecommendedBean>>

        fun getShare(shareId: String, shareType: Int): Observable<ResponseBean<ShareBean>>

        fun getStoreInfo(storeId: String): Observable<ResponseBean<StoreInfoBean>>
    }
}
