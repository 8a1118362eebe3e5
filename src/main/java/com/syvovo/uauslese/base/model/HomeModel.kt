/*
 * Turns home-screen arguments into JSON request bodies and passes each to the HomeService taken
 * from the inherited mRepositoryManager, returning that service's Observable as is with no
 * threading or error handling added.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.HomeContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.CityIdBean
import com.syvovo.uauslese.baselib.entity.businessbean.GuessBean
import com.syvovo.uauslese.baselib.entity.businessbean.HomeInfoBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.HomeService
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import javax.inject.Inject

class HomeModel @Inject constructor() : BaseModel(), HomeContract.IModel {
    /**
     * The two names go into a map that gson serialises, and mutableMapOf keeps insertion order, so
     * "A", "B" becomes {"cityName":"A","districtName":"B"}. A null gson or mRepositoryManager ends
     * in a NullPointerException from !!.
     */
    override fun getCityId(cityName: String, districtName: String): Observable<ResponseBean<CityIdBean>> {
        val map = mutableMapOf<String, String>()
        map["cityName"] = cityName
        map["districtName"] = districtName
        val jsonType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(jsonType, gson?.toJson(map)!!)
        return mRepositoryManager?.getService(HomeService::class.java)!!.getCityId(body)
    }

    override fun getHomePageInfo(): Observable<ResponseBean<HomeInfoBean>> {
        val jsonType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(jsonType, "")
        return mRepositoryManager?.getService(HomeService::class.java)!!.getHomeInfo(body)
    }

    override fun getHomeGuessGoodList(appRegisterId: String, pageNum: Int): Observable<ResponseBean<GuessBean>> {
        val jsonType = MediaType.parse("application/json; charset=utf-8")
        // Only pageNum reaches the body, with the page size fixed at 20, so pageNum 3 gives
        // {"pageNum":3,"pageSize":20}.
        val body = RequestBody.create(
            jsonType,
            "{\"pageNum\":%s,\"pageSize\":20}".format(pageNum.toString())
        )
        return mRepositoryManager?.getService(HomeService::class.java)!!.getGuessList(body)
    }

}
