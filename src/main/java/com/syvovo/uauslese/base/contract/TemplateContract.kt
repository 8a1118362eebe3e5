/*
 * Declares a minimal contract whose model exposes one getApiTested call with an untyped
 * ResponseBean, while the view adds nothing to BaseView.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

class TemplateContract {
    interface IView : BaseView

    interface IModel {
        fun getApiTested(): Observable<ResponseBean<Any>>

    }
}
