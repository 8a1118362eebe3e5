/*
 * Declares the message list contract. The model fetches the IM account and per-item unread counts,
 * and the view receives a total count tagged with an integer type.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.IMAccountBean
import com.syvovo.uauslese.baselib.entity.businessbean.MessageCountBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

class MainMessageListContract {

    interface IView : BaseView{
        fun showNumber(totalCount: Int,type: Int)
    }

    interface IModel{
        fun getIMAccount(): Observable<ResponseBean<IMAccountBean>>
        fun getUnreadMsg(): Observable<ResponseBean<List<MessageCountBean>>>
    }
}
