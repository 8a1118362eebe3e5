/*
 * Holds one content list entry: counts, ids, dates and status are nullable strings, while
 * enterpAuth, enterpMember and videoOrImage are non-null booleans every caller must supply.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * As a data class, equals, hashCode and copy cover every constructor field listed here.
 */
data class ContentListItemBean(
    var browseNum: String?,
    var clickNum: String?,
    var commentNum: String?,
    var companyName: String?,
    var contentImageList: List<String>?,
    var contentInfoId: String?,
    var contentLabelIcon: String?,
    var contentLabelName: String?,
    var contentTitle: String?,
    var contentUrl: String?,
    var coverImage: String?, // 封面图片
    var coverMedia: String?,
    var createTime: String?,
    var date: String?,
    var enterpAuth: Boolean, //是否企业认证 true已认证false未认证
    var enterpLogo: String?,
    var enterpMember: Boolean, //是否平台认证 true是 false否
    var isDelete: String?,
    var status: String?, //状态
    var videoOrImage: Boolean
)
