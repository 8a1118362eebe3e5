/*
 * Holds a shop's default city, province and country, each as id and name, plus a contact number.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class ShopDefaultLocationNContactNoBean(
    var cityId: String,
    var cityName: String,
    var contactNumber: String,
    var countryId: String,
    var countryName: String,
    var provinceId: String,
    var provinceName: String
)
