/*
 * Holds one store's profile as a Kotlin data class whose fields are all nullable and mutable, so
 * any value may be absent and callers must null-check it.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * Counts such as fansNum and flags such as isFollow are strings, so numeric or boolean use needs
 * parsing; equals and copy cover every field.
 */
data class StoreInfoBean(
    var areaName:String?,
    var bannerImageList:ArrayList<String>?,
    var cityName:String?,
    var collectNum:String?,
    var contentNum:String?,
    var createTime:String?,
    var creditLevel:String?,
    var enterpInfoId:String?,
    var enterpLogo:String?,
    var enterpName:String?,
    var enterpRegistName:String?,
    var enterpSign:String?,
    var enterpSignList:ArrayList<String>?,
    var customTagList : ArrayList<String>?,
    var operatingTagList : ArrayList<String>?,
    var enterpTypeId:String?,
    var enterpTypeName:String?,
    var fansNum:String?,
    var goodsNum:String?,
    var grade:String?,
    var isCollect:String?,
    var isFollow:String?,
    var isVerify:String?,
    var isVip:String?,
    var joinAreaId:String?,
    var linkUrl:String?,
    var linkmanId:String?,
    var linkmanPhone:String?,
    var openImage:String?,
    var pv:String?,
    var signature:String?,
    var supplyNum : String?
)
