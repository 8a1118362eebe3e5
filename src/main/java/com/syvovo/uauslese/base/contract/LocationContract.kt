/*
 * The model loads the city list and looks up a city id by city and district names. The view shows
 * the cities and is told the chosen region's id and name. getCityId matches the signature in
 * HomeContract.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.CityIdBean
import com.syvovo.uauslese.baselib.entity.businessbean.CitysBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable

class LocationContract {
	interface IView : BaseView {
		fun initCityList(citys: List<CitysBean>)
		fun onRegionSelected(regionId: String, regionName: String)

	}

	interface IModel {
		fun getCitys(): Observable<ResponseBean<List<CitysBean>>>
		fun getCityId(cityName: String, districtName: String): Observable<ResponseBean<CityIdBean>>

	}
}
