/*
 * The model loads the home info, a paged guess list keyed by an app register id, and a city id
 * looked up by city and district names. The view gets home info that may be null and the selected
 * region's id and name.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.CityIdBean
import com.syvovo.uauslese.baselib.entity.businessbean.GuessBean
import com.syvovo.uauslese.baselib.entity.businessbean.HomeInfoBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable

class HomeContract {
	interface IView : BaseView {
		fun reSetRefreshLayoutState(type: Int)
		fun onError(msg: String)
		fun initData(info: HomeInfoBean?)
		fun onRegionSelected(regionId: String, regionName: String)
		fun refreshGuessList()

	}

	interface IModel {
		fun getHomePageInfo(): Observable<ResponseBean<HomeInfoBean>>
		fun getHomeGuessGoodList(appRegisterId: String, pageNum: Int): Observable<ResponseBean<GuessBean>>
		/**
		 * Same signature as LocationContract.IModel.getCityId.
		 */
		fun getCityId(cityName: String, districtName: String): Observable<ResponseBean<CityIdBean>>
	}
}
