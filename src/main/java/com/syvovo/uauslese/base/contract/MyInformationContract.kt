/*
 * Declares the profile information contract. The model loads the user's information and the full
 * region list, and it updates the area and the head portrait. The view gets the loaded data, the
 * region list and a head portrait success callback.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.entity.businessbean.MyInformationBean
import com.syvovo.uauslese.baselib.entity.businessbean.RegionBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

import org.json.JSONException

import java.util.ArrayList

class MyInformationContract {

    interface IView : BaseView{
        /**
         * The information may be null, so implementations must handle a missing profile.
         */
        fun onGetData(data: MyInformationBean?)
        fun onGetRegion(data: ArrayList<RegionBean>)
        fun onUpdateHeadPortraitSuccess()
    }

    interface IModel{
        /**
         * When appRegisterId is omitted, ApplicationRuntime.userId is read at each call, so it
         * reflects whoever is signed in at that moment. It may be null.
         */
        fun getMyInformation(
                appRegisterId: String? = ApplicationRuntime.userId
        ): Observable<ResponseBean<MyInformationBean>>

        fun getAllRegion(): Observable<ResponseBean<ArrayList<RegionBean>>>

        //省 市 区 编码：countryName countryId  provinceName provinceId cityId cityName
        fun updateArea(cityId: String?, cityName: String?,
                       countryName: String?, countryId: String?,
                       provinceName: String?, provinceId: String?): Observable<ResponseBean<Any>>

        @Throws(JSONException::class)
        fun updateHeadportrait(url: String?): Observable<ResponseBean<Any>>
    }

}
