/*
 * Declares the contract for editing a nickname or signature. Both model calls take nullable text
 * and return an untyped ResponseBean.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

class ModifyNicknameContract {

    interface IView : BaseView {
        /**
         * This is the view's only callback, so it carries nothing that tells a nickname update
         * from a signature update.
         */
        fun onUpdateSuccess()
    }

    interface IModel {
        fun updateNickname(nickname: String?): Observable<ResponseBean<Any>>

        fun updateSignature(value: String?): Observable<ResponseBean<Any>>
    }
}
