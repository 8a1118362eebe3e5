/*
 * Declares the main screen's contract. The model returns Observables for the IM account, unread
 * message counts, unread discover counts and the bottom menu icons. The view shows a total count,
 * replaces the bottom icons and toggles the index.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.BottomIconBean
import com.syvovo.uauslese.baselib.entity.businessbean.DiscoverNewCountBean
import com.syvovo.uauslese.baselib.entity.businessbean.IMAccountBean
import com.syvovo.uauslese.baselib.entity.businessbean.MemuBottomBean
import com.syvovo.uauslese.baselib.entity.businessbean.MessageCountBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

import java.util.ArrayList

class MainContract {

    interface IView : BaseView{
        fun showNumber(totalCount: Int)
        /**
         * Takes a mutable java.util.ArrayList, not a read-only List, so callers must build that
         * concrete type.
         */
        fun updateBottomIcon(mumelist: ArrayList<BottomIconBean>)
        fun showIndex(shown: Boolean)
    }

    /**
     * Unlike LoginContract.IModel, this model does not extend IBaseModel.
     */
    interface IModel{
        fun getIMAccount(): Observable<ResponseBean<IMAccountBean>>
        fun getUnreadMsg(): Observable<ResponseBean<List<MessageCountBean>>>
        fun getUnreadDiscover(): Observable<ResponseBean<DiscoverNewCountBean>>
        fun getBottomIcon(): Observable<ResponseBean<MemuBottomBean>>
    }
}
