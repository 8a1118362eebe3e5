/*
 * getMsgList loads interactive messages page by page, and the view gets each page with its number.
 * deleteInteractiveMsg removes a message by Int id and returns ResponseBean<Boolean>; no view
 * callback takes its result.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.InteractiveMsgList
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable

class InteractiveMsgContract {
    interface IView : BaseView {
        fun onGetMsgList(
                page: Int,
                data: InteractiveMsgList
        )
    }

    interface IModel {
        fun getMsgList(pageNumber: Int): Observable<ResponseBean<InteractiveMsgList>>
        fun deleteInteractiveMsg(id: Int): Observable<ResponseBean<Boolean>>
    }
}
