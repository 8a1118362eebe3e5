/*
 * Turns address, region and shop-location requests into JSON request bodies and passes each to one
 * endpoint of a service interface fetched from the repository manager inherited from BaseModel,
 * returning that endpoint's Observable unchanged. Every method follows the same path: build a
 * payload (a whole entity, a one-entry map or a JSONObject), serialize it to a string, wrap it in
 * an okhttp RequestBody typed application/json with UTF-8, and call the service. Receive-address,
 * refund-address and shop-location calls go to PersonalService, while region and area calls go to
 * MyInformationService. The only shared state is the inherited gson and mRepositoryManager, which
 * the methods read and never change.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.NewAddressContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.MyAddressEntity
import com.syvovo.uauslese.baselib.entity.businessbean.RefundAddressEntity
import com.syvovo.uauslese.baselib.entity.businessbean.RegionBean
import com.syvovo.uauslese.baselib.entity.businessbean.ShopDefaultLocationNContactNoBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.MyInformationService
import com.syvovo.uauslese.baselib.services.PersonalService
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

class NewAddressModel @Inject constructor() : BaseModel(), NewAddressContract.IModel {
    /**
     * The whole entity is serialized by gson, which by default leaves out null fields; if gson,
     * the repository manager or the service result is null, the trailing !! throws
     * NullPointerException instead of returning.
     */
    override fun newMyAddress(myAddress: MyAddressEntity): Observable<ResponseBean<Any>> {
        val jsonMediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(jsonMediaType, gson!!.toJson(myAddress))
        return mRepositoryManager?.getService(PersonalService::class.java)?.createMyAddress(body)!!
    }

    override fun newRefundAddress(address: RefundAddressEntity): Observable<ResponseBean<Any>> {
        val jsonMediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(jsonMediaType, gson!!.toJson(address))
        return mRepositoryManager?.getService(PersonalService::class.java)?.createRefundAddress(body)!!
    }

    override fun getMyAddress(addressId: String): Observable<ResponseBean<MyAddressEntity>> {
        // Only the id is sent: Gson turns this one-entry map into a body such as
        // {"receiveAddressId":"42"}, the same key deleteMyAddress uses.
        val params = mutableMapOf<String, Any>("receiveAddressId" to addressId)
        val jsonMediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(jsonMediaType, gson!!.toJson(params))
        return mRepositoryManager?.getService(PersonalService::class.java)?.loadMyAddress(body)!!
    }

    override fun getReturnAddress(addressId: String): Observable<ResponseBean<RefundAddressEntity>> {
        // Refund-address calls send the id under refundAddressId rather than receiveAddressId, as
        // deleteRefundAddress does, giving a body like {"refundAddressId":"42"}.
        val params = mutableMapOf<String, Any>("refundAddressId" to addressId)
        val jsonMediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(jsonMediaType, gson!!.toJson(params))
        return mRepositoryManager?.getService(PersonalService::class.java)?.loadReturnAddress(body)!!
    }

    override fun deleteMyAddress(addressId: String): Observable<ResponseBean<Any>> {
        val params = mutableMapOf<String, Any>("receiveAddressId" to addressId)
        val jsonMediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(jsonMediaType, gson!!.toJson(params))
        return mRepositoryManager?.getService(PersonalService::class.java)?.delMyAddress(body)!!
    }

    /**
     * Sends the same serialized-entity body as newMyAddress, but to the service's saveMyAddress
     * endpoint instead of createMyAddress.
     */
    override fun saveMyAddress(myAddress: MyAddressEntity): Observable<ResponseBean<Any>> {
        val jsonMediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(jsonMediaType, gson!!.toJson(myAddress))
        return mRepositoryManager?.getService(PersonalService::class.java)?.saveMyAddress(body)!!
    }

    override fun saveRefundAddress(address: RefundAddressEntity): Observable<ResponseBean<Any>> {
        val jsonMediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(jsonMediaType, gson!!.toJson(address))
        return mRepositoryManager?.getService(PersonalService::class.java)?.saveRefundAddress(body)!!
    }

    override fun deleteRefundAddress(addressId: String): Observable<ResponseBean<Any>> {
        val params = mutableMapOf<String, Any>("refundAddressId" to addressId)
        val jsonMediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(jsonMediaType, gson!!.toJson(params))
        return mRepositoryManager?.getService(PersonalService::class.java)?.delRefundAddress(body)!!
    }

    /**
     * 获取区域数据
     */
    override fun getAllRegion(): Observable<ResponseBean<java.util.ArrayList<RegionBean>>> {
        // pageNum is fixed at 0, so the body is always {"pageNum":0}.
        val params = mutableMapOf<String, Any>("pageNum" to 0)
        val jsonMediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(jsonMediaType, gson?.toJson(params))
        return mRepositoryManager!!.getService(MyInformationService::class.java).getAllRegion(body)
    }

    @Throws(JSONException::class)
    override fun updateArea(cityId: String?, cityName: String?, countryName: String?, countryId: String?, provinceName: String?, provinceId: String?
    ): Observable<ResponseBean<Any>> {
        // A JSONObject is built by hand instead of going through gson; with org.json, putting a
        // null value removes the key, so any null argument is left out of the body rather than
        // sent as null.
        val jsonObject = JSONObject()
        jsonObject.put("cityId", cityId)
                .put("cityName", cityName)
                .put("countryName", countryName)
                .put("countryId", countryId).put("provinceName", provinceName)
        // Added in a separate statement, but to the same object, because each chained put returns
        // this JSONObject.
        jsonObject.put("provinceId", provinceId)
        val jsonMediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(jsonMediaType, jsonObject.toString())
        return mRepositoryManager!!.getService(MyInformationService::class.java).updateArea(body)
    }

    override fun getShopDefaultLocationNMobile(shopInfoId: String, pageLocation: String): Observable<ResponseBean<ShopDefaultLocationNContactNoBean>>? {
        val jsonObject = JSONObject()
        // The body carries only shopInfoId, for example {"shopInfoId":"7"}.
        jsonObject.put("shopInfoId", shopInfoId)
        val jsonMediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(jsonMediaType, jsonObject.toString())
        return mRepositoryManager!!.getService(PersonalService::class.java).getShopDefaultLocationNMobile(body)
    }
}
