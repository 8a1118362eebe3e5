/*
 * Defines the settings contract: the model's logout yields an Observable of a Boolean
 * ResponseBean, and the view only offers closePage.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

class SettingContract {
    interface IView : BaseView {
        fun closePage()
    }

    interface IModel {
        fun logout(): Observable<ResponseBean<Boolean>>
    }
}
