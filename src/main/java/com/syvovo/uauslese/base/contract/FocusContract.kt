/*
 * getFocusList loads FocusBean pages by number. The view binds a ReturnData list and resets its
 * refresh layout by an Int type.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.FocusBean
import com.syvovo.uauslese.baselib.entity.businessbean.ReturnData
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable

class FocusContract {
	interface IView : BaseView {
		fun bandingFocusList(returnDataList: ArrayList<ReturnData>)
		fun reSetRefreshLayoutState(type: Int)
		/**
		 * The message comes with an isEmpty flag, so one callback covers both cases.
		 */
		fun onError(msg: String, isEmpty: Boolean)
	}

	interface IModel {
		fun getFocusList(pageNum: Int): Observable<ResponseBean<FocusBean>>
	}
}
