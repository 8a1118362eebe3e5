/*
 * Declares the contract for creating, editing and deleting addresses. It covers both the user's
 * own addresses (MyAddressEntity) and shop return addresses (RefundAddressEntity). The model also
 * provides a shop's default location and contact number, plus the region list and area update used
 * for picking a place. The view shows the results and can finish with a toast.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.MyAddressEntity
import com.syvovo.uauslese.baselib.entity.businessbean.RefundAddressEntity
import com.syvovo.uauslese.baselib.entity.businessbean.RegionBean
import com.syvovo.uauslese.baselib.entity.businessbean.ShopDefaultLocationNContactNoBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.modulelinker.bean.AddressEntityInterface

import io.reactivex.Observable

import org.json.JSONException

import java.util.ArrayList

class NewAddressContract {
    /**
     * loadAddress takes the shared AddressEntityInterface, so one screen can display either
     * address kind.
     */
    interface IView : BaseView {
        fun loadShopInfo(info: ShopDefaultLocationNContactNoBean)
        fun toastAndFinish(msg: String)
        fun onGetRegion(data: ArrayList<RegionBean>)
        fun loadAddress(entity: AddressEntityInterface)
        fun jump2Link()
    }

    /**
     * Most operations come in pairs, one for MyAddressEntity and one for RefundAddressEntity. A
     * presenter picks one member of each pair for the kind being edited. Only the shop info
     * request returns a nullable Observable.
     */
    interface IModel {
        // 获取默认位置、客服电话号码
        fun getShopDefaultLocationNMobile(shopInfoId: String, pageLocation: String): Observable<ResponseBean<ShopDefaultLocationNContactNoBean>>?

        fun newMyAddress(myAddress: MyAddressEntity): Observable<ResponseBean<Any>>

        /**
         * Creates a return address, the counterpart of newMyAddress.
         */
        fun newRefundAddress(address: RefundAddressEntity): Observable<ResponseBean<Any>>

        /**
         * Saves edits to an existing own address. newMyAddress is the call that creates one.
         */
        fun saveMyAddress(myAddress: MyAddressEntity): Observable<ResponseBean<Any>>

        /**
         * Saves edits to an existing return address.
         */
        fun saveRefundAddress(address: RefundAddressEntity): Observable<ResponseBean<Any>>

        /**
         * Loads a single own address by id so it can be edited.
         */
        fun getMyAddress(addressId: String): Observable<ResponseBean<MyAddressEntity>>

        /**
         * Loads a single return address by id, the counterpart of getMyAddress.
         */
        fun getReturnAddress(addressId: String): Observable<ResponseBean<RefundAddressEntity>>

        /**
         * Deletes an own address by id.
         */
        fun deleteMyAddress(addressId: String): Observable<ResponseBean<Any>>

        /**
         * Deletes a return address by id.
         */
        fun deleteRefundAddress(addressId: String): Observable<ResponseBean<Any>>

        /**
         * Returns the same region list type as MyInformationContract.getAllRegion.
         */
        fun getAllRegion(): Observable<ResponseBean<ArrayList<RegionBean>>>

        //省 市 区 编码：countryName countryId  provinceName provinceId cityId cityName
        @Throws(JSONException::class)
        fun updateArea(cityId: String?, cityName: String?,
                       countryName: String?, countryId: String?,
                       provinceName: String?, provinceId: String?): Observable<ResponseBean<Any>>

    }
}
