/*
 * Holds a mutable shipping address and fulfils AddressEntityInterface by returning its region and
 * receive fields from the interface getters. It serializes itself to JSON through the shared Gson
 * from AppUtils.component.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.modulelinker.bean.AddressEntityInterface

data class MyAddressEntity(
    var cityId: String,
    var cityName: String,
    var countyId: String,
    var countyName: String,
    var defaultAddress: Boolean,
    var provinceId: String,
    var provinceName: String,
    var receiveAddress: String,
    var receiveAddressId: String,
    var receiveContact: String,
    var receiveName: String,
    var jointedAddress: String
):AddressEntityInterface{
    override fun getJsonString(): String {
        // Serializes all twelve properties with the app-wide Gson instance, so any configuration
        // on it applies.
        return AppUtils.component.gson().toJson(this)
    }

    // An address without an id has not been saved yet
    override fun isNew(): Boolean {
        // Whitespace-only ids such as " " also count as new.
        return receiveAddressId.isNullOrBlank()
    }

    override fun getArea(): String {
        // Joins the three names with two spaces each, e.g. "A  B  C".
        return "$provinceName  $cityName  $countyName"
    }

    override fun getLongAddress(): String {
        // Returns the stored string as is, not rebuilt from the region fields.
        return jointedAddress
    }

    override fun getName(): String {
        return  receiveName
    }

    override fun getAddress(): String {
        return receiveAddress
    }

    override fun getId(): String {
        return receiveAddressId
    }

    override fun getPhone(): String {
        return receiveContact
    }

    override fun isDefault(): Boolean {
        return defaultAddress
    }

}
