/*
 * Provides the location screen's two lookups through HomeService: resolving a city and district
 * name to a CityIdBean, and fetching the list of CitysBean entries.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.LocationContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.CityIdBean
import com.syvovo.uauslese.baselib.entity.businessbean.CitysBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.HomeService
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import javax.inject.Inject

class LocationModel @Inject constructor() : BaseModel(), LocationContract.IModel {
    override fun getCityId(cityName: String, districtName: String): Observable<ResponseBean<CityIdBean>> {
        // Built the same way as HomeModel.getCityId: gson serialises the insertion-ordered map,
        // and !! throws a NullPointerException if gson or mRepositoryManager is null.
        val map = mutableMapOf<String, String>()
        map["cityName"] = cityName
        map["districtName"] = districtName
        val jsonType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(jsonType, gson?.toJson(map)!!)
        return mRepositoryManager?.getService(HomeService::class.java)!!.getCityId(body)
    }

    override fun getCitys(): Observable<ResponseBean<List<CitysBean>>> {
        val service = mRepositoryManager?.getService(HomeService::class.java)
        val jsonType = MediaType.parse("application/json; charset=utf-8")
        // The city list request carries no parameters, only an empty JSON object.
        val body = RequestBody.create(jsonType, "{}")

        return service!!.getCitys(body)
    }
}
