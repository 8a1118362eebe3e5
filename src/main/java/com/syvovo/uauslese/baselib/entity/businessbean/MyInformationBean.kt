/*
 * Carries user profile fields as a data class, pairing nullable text fields with Int flags named
 * has-something.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * Only appRegisterId is a non-null String; every other text field accepts null.
 */
data class MyInformationBean(
    var areaName: String?,
    var enterpInfoId: String?,
    var phoneNumber: String?,
    var headImg: String?,
    var roleId: String?,
    var roleName: String?,
    var nickName: String?,
    var hasPassword: Int,
    var cityId: String?,
    var countryId: String?,
    var provinceId: String?,
    var signature: String?,
    var interestName: String?,
    var hasAuthorize: Int,
    var hasInterest:Int,
    var hasSignature:Int,
    var hasRole:Int,
    var hasNickName:Int,
    var hasCard:Int,
    var hasArea:Int,
    var appRegisterId :String,
    )
