/*
 * Holds one refund address and adapts it to AddressEntityInterface, where each getter returns one
 * field or a string built from fields, so code written against that interface can show, identify
 * and serialize it.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.modulelinker.bean.AddressEntityInterface

data class RefundAddressEntity(
    var cityId: String,
    var cityName: String,
    var countyId: String,
    var countyName: String,
    var defaultAddress: Boolean,
    var provinceId: String,
    var provinceName: String,
    var receiveContact: String,
    var receiveName: String,
    var refundAddress: String,
    var refundAddressId: String,
    var orderId: String,
    var shopInfoId: String,
    var jointedAddress: String
):AddressEntityInterface {
    override fun isNew(): Boolean {
        // An id that is empty or only whitespace, such as "" or "  ", makes the address count as
        // new.
        return refundAddressId.isNullOrBlank()
    }

    override fun getArea(): String {
        // Joins the three names with two spaces between each, e.g. "A  B  C"; blank names still
        // keep their separators.
        return "$provinceName  $cityName  $countyName"
    }

    override fun getLongAddress(): String {
        return jointedAddress
    }

    override fun getName(): String {
        return receiveName
    }

    override fun getAddress(): String {
        return refundAddress
    }

    override fun getId(): String {
        return refundAddressId
    }

    override fun getPhone(): String {
        return receiveContact
    }

    override fun isDefault(): Boolean {
        return defaultAddress
    }

    override fun getJsonString(): String {
        // Serializes this object with the Gson instance from AppUtils.component.
        return AppUtils.component.gson().toJson(this)
    }
}
