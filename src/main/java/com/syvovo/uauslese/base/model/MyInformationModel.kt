/*
 * Reads and updates the user's profile data through MyInformationService. getMyInformation and
 * getAllRegion build their bodies from maps serialized with the inherited Gson instance.
 * updateArea and updateHeadportrait build org.json objects and send their toString output. Every
 * method looks up the service again from the inherited repository manager and returns its
 * Observable without subscribing.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.MyInformationContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.MyInformationBean
import com.syvovo.uauslese.baselib.entity.businessbean.RegionBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.MyInformationService
import io.reactivex.Observable
import java.util.ArrayList
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

class MyInformationModel @Inject constructor() : BaseModel(), MyInformationContract.IModel {
    override fun getMyInformation(appRegisterId: String?): Observable<ResponseBean<MyInformationBean>> {
        val map = mutableMapOf<String, String?>("appRegisterId" to appRegisterId)
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(mediaType, gson?.toJson(map))
        val personalService =
                mRepositoryManager!!.getService(MyInformationService::class.java)
        return personalService.getMyInformation(body)
    }

    override fun getAllRegion(): Observable<ResponseBean<ArrayList<RegionBean>>> {
        // pageNum is an Int map value, so Gson writes it as the JSON number 0, not the string "0".
        val map = mutableMapOf<String, Int?>("pageNum" to 0)
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(mediaType, gson?.toJson(map))
        val personalService =
                mRepositoryManager!!.getService(MyInformationService::class.java)
        return personalService.getAllRegion(body)
    }

    override fun updateArea(cityId: String?, cityName: String?, countryName: String?, countryId: String?, provinceName: String?, provinceId: String?): Observable<ResponseBean<Any>> {
        val requestData = JSONObject()
        // org.json's put removes the key when the value is null, so any null region argument is
        // left out of the body rather than sent as null. Names and ids are passed as given, and
        // nothing checks that a name matches its id.
        requestData.put("cityId", cityId)
                .put("cityName", cityName)
                .put("countryName", countryName)
                .put("countryId", countryId)
                .put("provinceName", provinceName)
                .put("provinceId", provinceId)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestData.toString())
        val personalService =
                mRepositoryManager!!.getService(MyInformationService::class.java)
        return personalService.updateArea(body)
    }

    /**
     * The annotation lets Java callers see the checked JSONException that JSONObject.put declares.
     * Here the key is a constant.
     */
    @Throws(JSONException::class)
    override fun updateHeadportrait(url: String?): Observable<ResponseBean<Any>> {
        val requestData = JSONObject()
        // A null url is dropped by put, which leaves the body as an empty {}.
        requestData.put("registerImage", url)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestData.toString())
        val personalService =
                mRepositoryManager!!.getService(MyInformationService::class.java)
        return personalService.updateHeadPortrait(body)
    }
}
