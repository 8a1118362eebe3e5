/*
 * loadContentList loads one page of content items for an id, and the pages go to the view. The
 * view can also show empty or error messages, toggle load-more and reset its status.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.ContentListItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.FindListResultBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable

class FindListContract {
    interface IView : BaseView {
        /**
         * The list is star-projected, so its items arrive as Any? and must be cast; the list
         * itself may be null.
         */
        fun refresh(pageNum: Int, mutableList: List<*>?)
        fun showEmpty(msg: String)
        fun showError(msg: String)
        fun updateList()
        fun enableLoadMore(loadMore: Boolean)
        fun resetStatus()
        /**
         * A query the view answers, not a display callback.
         */
        fun concerned(): Boolean
    }

    interface IModel {
        fun loadContentList(
            pageNum: Int,
            id: String
        ): Observable<ResponseBean<FindListResultBean<ContentListItemBean>>>
    }
}
