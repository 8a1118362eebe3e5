/*
 * Defines the system message contract: the model fetches a page of messages, changes a message's
 * state or deletes one. msgId may be null only for the state update. The view receives each page
 * with its number and gets a success flag for state updates.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.SystemMsgListBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

class SystemMsgContract {

    interface IView : BaseView {
        fun onGetSystemMsgList(page: Int, data: SystemMsgListBean)
        fun onUpdateState(isSuccess: Boolean)
    }

    interface IModel {
        fun getSystemMsgList(pageNumber: Int): Observable<ResponseBean<SystemMsgListBean>>
        fun updateMsgState(msgState: Int, msgId: String?): Observable<ResponseBean<Boolean>>
        fun deleteMsg(msgId: String): Observable<ResponseBean<Boolean>>
    }
}
