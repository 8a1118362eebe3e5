/*
 * Loads company info and an app-icon list for an icon id, both as Observables of ResponseBean, and
 * binds them to the view. The view also resets its refresh layout by an Int type, shows a text
 * dialog, finishes and hands out a BaseView.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.AppIconInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.EnterpInfoBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable

class FirmCenterContract {
    interface IView : BaseView {
        fun bandingCompanyInfo(enterpInfoBean: EnterpInfoBean)
        fun bandingList(icons: ArrayList<AppIconInfoBean>)
        fun reSetRefreshLayoutState(type: Int)
        fun finish()
        /**
         * Returns a BaseView, not an Android Activity.
         */
        fun findActivity():BaseView
        fun showDialog(text:String)
    }

    interface IModel {
        fun getCompanyInfo(): Observable<ResponseBean<EnterpInfoBean>>
        fun getAppIconInfoList(iconId: String): Observable<ResponseBean<ArrayList<AppIconInfoBean>>>
    }
}
