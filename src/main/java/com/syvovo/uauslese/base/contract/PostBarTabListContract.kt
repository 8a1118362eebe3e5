/*
 * Declares the contract for the paged posts in one channel tab. Each request returns a FocusBean.
 * The view binds a list of ReturnData items, shows an error, or resets the refresh layout.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.FocusBean
import com.syvovo.uauslese.baselib.entity.businessbean.ReturnData
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

import java.util.ArrayList

class PostBarTabListContract {

    interface IView : BaseView{
        fun bandingPostBarContentList(returnDataList: ArrayList<ReturnData>)
        fun onError(msg: String, isEmpty: Boolean)
        fun reSetRefreshLayoutState(type: Int)
    }

    interface IModel{
        /**
         * Fetches one page, identified by pageNum, for the channel named by channnelCode.
         */
        fun getPostBarContentList(pageNum: Int, channnelCode: String): Observable<ResponseBean<FocusBean>>
    }
}
