/*
 * The model fetches a list of FindWebBean and a DiscoverNewCountBean. The view receives a built
 * FindPagerAdapter with its page count, plus loading and error states. The contract imports that
 * adapter from the view package, so this package depends on it.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.base.view.adapter.FindPagerAdapter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.DiscoverNewCountBean
import com.syvovo.uauslese.baselib.entity.businessbean.FindWebBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable

class FindWebContract {
    interface IView : BaseView {
        fun setAdapter(
            adapter: FindPagerAdapter,
            size: Int
        )

        fun showLoading()
        fun hideLoading()
        fun onError(msg: String)
    }

    interface IModel {
        fun getFindWebList(): Observable<ResponseBean<ArrayList<FindWebBean>>>
        fun refreshPoint(): Observable<ResponseBean<DiscoverNewCountBean>>
    }
}
