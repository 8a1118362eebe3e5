/*
 * Declares the personal center contract. The model loads header info, an icon list selected by a
 * string type, and user info. The view binds the header and icons, reports errors, and resets the
 * refresh layout by an integer type.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.AppIconInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.PersonalHeaderInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.PersonalInfoBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

import java.util.ArrayList

class PersonalCenterContract {

    interface IView : BaseView{
        fun bandingUserInfo(userInfo: PersonalHeaderInfoBean)
        fun bandingList(icons: ArrayList<AppIconInfoBean>)
        fun onError(msg: String)
        fun reSetRefreshLayoutState(type: Int)
    }

    interface IModel{
        fun getPersonHeaderInfo(): Observable<ResponseBean<PersonalHeaderInfoBean>>
        /**
         * The type is passed as a String.
         */
        fun getAppIconInfoList(type: String): Observable<ResponseBean<ArrayList<AppIconInfoBean>>>
        fun getUserInfo(): Observable<ResponseBean<PersonalInfoBean>>
    }

}
