/*
 * Pairs a paged message request with its view. getActivityMsgList takes a page number and returns
 * an Observable of ResponseBean<ActivityMsgBean>, and the view receives that data with its page or
 * shows an empty state.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.ActivityMsgBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable

class ActivityMessageContract {
    interface IView : BaseView {
        fun showEmpty()
        fun onGetActivityMsgList(result: ActivityMsgBean, page: Int)
    }

    interface IModel {
        fun getActivityMsgList(pageNumber: Int): Observable<ResponseBean<ActivityMsgBean>>
    }
}
