/*
 * Pairs a view that shows a cash account or an error message with a model whose getAccountInfo
 * takes a shop info id and returns an RxJava Observable of ResponseBean<CashAccountInfoBean>.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.CashAccountInfoBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable

class AccountOverviewContract {
	interface IView : BaseView {
		fun loadData(accountInf : CashAccountInfoBean)
		fun showError(msg : String)
	}

	interface IModel {
		fun getAccountInfo(shopInfoId : String) : Observable<ResponseBean<CashAccountInfoBean>>
	}
}
