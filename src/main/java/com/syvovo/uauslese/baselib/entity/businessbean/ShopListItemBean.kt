/*
 * Holds one shop entry of a shop list as plain data, with no logic of its own.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * Every constructor parameter is a mutable property without a default, so each must be passed when
 * building an instance. The Int counters and enterInfoUrl are non-null, while the other strings
 * and the lists may be null. As a data class, equals, hashCode, copy and toString cover all of
 * these properties.
 */
data class ShopListItemBean(
    var _id: String?,
    var areaName: String?,
    var bannerImage: String?,//轮播图路径
    var browseNum: Int,
    var businessImage: String?,
    var cityId: String?,
    var cityName: String?,
    var collectNum: Int,
    var contentNum: Int,
    var countyId: String?,
    var creditLevel: String?,//企业诚信等级
    var detailImage: String?,
    var enterpInfoId: String?,//企业id
    var enterInfoUrl: String,//企业信息地址
    var enterpLevel: String?,//企业等级
    var enterpLogo: String?,//企业LOGO路径
    var enterpSign: String?,//标志物名称
    var enterpSignList: List<String>?,//标志物名称列表
    var customLabelList: List<String>?,//自定义标签
    var enterpriseDesc: String?,//企业简介
    var fineSign: String?,//精选标志
    var followNum: Int,
    var goodsNum: Int,
    var grade: String?,
    var linkManId: String?,
    var openImage: String?,
    var cornerTag: String?,//角标名称
    var provinceId: String?,
    var reCheck: String?,
    var shopFx: String?,
    var shopInfoId: String?,
    var shopLogo: String?,//店铺logo
    var shopName: String?,//店铺名字
    var shopRangeList: List<ShopRangeBean>?,//店铺适用范围
    var shopTypeId: String?,
    var shopp: Int,
    var status: String?,
    var statusMsg: String?,
    var uValue: String?
)
