/*
 * Declares the post bar contract. Its view adds no callbacks, and its model only refreshes the
 * discover count.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.DiscoverNewCountBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

class PostBarContract {
    /**
     * Has an empty body, so it declares nothing beyond BaseView.
     */
    interface IView : BaseView{
    }

    interface IModel{
        //发现小红点数量
        fun refreshPoint(): Observable<ResponseBean<DiscoverNewCountBean>>
    }
}
