/*
 * Declares the login screen's contract as RxJava Observables. The model requests an SMS code and
 * then logs in. The view gets one callback when the code is sent and one carrying the
 * LoginResultBean.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.base.IBaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.LoginResultBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.utils.DeviceUtils

import io.reactivex.Observable

class LoginContract {

    interface IView : BaseView{
        fun onSMSendSuccess()
        fun onLogin(result: LoginResultBean)
    }

    interface IModel : IBaseModel{
        fun getSms(phoneNumber: String): Observable<ResponseBean<Any>>

        /**
         * Each call that omits these arguments gets an empty password, login type "0" and an id
         * from a newly built DeviceUtils. Overriding implementations inherit these defaults and
         * cannot declare their own.
         */
        fun login(phoneNumber: String, verificationCode: String,
                  password: String = "", loginType: String = "0", terminalId: String = DeviceUtils().getUniqueId()): Observable<ResponseBean<LoginResultBean>>

    }
}
