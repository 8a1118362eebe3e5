/*
 * Defines the withdrawal contract: the model reads the shop's cash account, calculates the service
 * fee for an amount and submits the withdrawal, each keyed by shopInfoId. The view shows account
 * data, fee results together with the amount they were computed for, hint text, errors and
 * success.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.CashAccountInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.CashCalculatedFee
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

class WithDrawContract {
    interface IView : BaseView {
        fun loadData(accountInf: CashAccountInfoBean)
        fun showError(msg: String)
        /**
         * Carries no data, which matches the untyped ResponseBean that withdraw returns.
         */
        fun showSuccess()

        /**
         * 上传错误用户提示相关的内容至page展示，如手续费的提示
         */
        fun uploadHintState(hintMsg: String)

        /**
         * 成功获得了手续费计算结果
         */
        fun getServiceFeeSuccess(withdrawalFee: Double, calculatedFee: CashCalculatedFee)
    }

    interface IModel {
        /**
         * 获取对应的账户信息
         */
        fun getAccountInfo(shopInfoId: String): Observable<ResponseBean<CashAccountInfoBean>>

        /**
         * 尝试提现
         */
        fun withdraw(shopInfoId: String, withdrawalFee: Double): Observable<ResponseBean<Any>>

        /**
         * 尝试提现费用计算
         */
        fun caclulateServiceFee(shopInfoId: String, withdrawalFee: Double): Observable<ResponseBean<CashCalculatedFee>>
    }
}
