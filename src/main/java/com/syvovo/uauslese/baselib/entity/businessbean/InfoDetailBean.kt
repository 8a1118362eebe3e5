/*
 * Holds one information entry as a mutable data class: its counts, author and contact fields,
 * classification IDs, labels, filters, and main and detail media lists.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * All 28 constructor properties are nullable with no defaults, so every argument must be passed.
 * The counts and the isClick and isCollect flags are kept as strings. The generated equals,
 * hashCode and copy use all 28 properties.
 */
data class InfoDetailBean (
    var appregisterid: String?,
    var browseNumber: String?,
    var clickNumber: String?,
    var collectNumber: String?,
    var commentNumber: String?,
    var createTime: String?,
    var enterpinfoId: String?,
    var goodsTypeName: String?,
    var inforclassName: String?,
    var informationClassId: String?,
    var informationContent: String?,
    var informationTitle:String?,
    var isClick: String?,
    var isCollect: String?,
    var labels: ArrayList<LabelBean>?,
    var nickname: String?,
    var phonenumber:String?,
    var price: String?,
    var registerimage: String?,
    var shopGoodsTypeId:String?,
    var suppliesId: String?,
    var talkUrl:String?,
    var commentListUrl:String?,
    var status:String?,

    var customLabelList: ArrayList<String>?,
    var goodFilterVMList: ArrayList<Filter>?,
    var mainInforMediaList: List<MediaBean>?,
    var detailInforMediaList: List<MediaBean>?

)
