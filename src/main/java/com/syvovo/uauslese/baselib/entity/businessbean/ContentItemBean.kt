/*
 * Holds one content item's fields as a mutable data class with no logic of its own; most
 * properties are nullable, but six must be supplied at construction.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * equals, hashCode and copy cover every constructor field, and all are var, so changing a field
 * after storing the object in a hash set or map key changes its hash.
 */
data class ContentItemBean(
    var videoOrImage: Boolean?,
    var contentId: String?,
    var browseNum: String?,
    var clicks: Int?,
    var commentNum: String?,
    var coverImage: String?,
    var companyName: String?,
    var contentCode: String?,
    var contentDesc: String?,
    var contentFx: String?,
    var contentImage: String?,
    var contentInfoId: String?,
    var contentLabelIcon: String?,
    var contentTemplate: String?,
    var contentTitle: String?,
    var coverMedia: String?,
    var dataSource: String?,
    var contentTag: String?,
    var date: String?,
    var linkManId: String,
    var memo: String,
    var shopInfoId: String,
    var status: String,
    var contentImageList: List<String>?,
    var enterpAuth: Boolean,
    var enterpLogo: String?,
    var enterpInfoId: String?,
    var enterpMember: Boolean,
    var contentUrl: String?,
    var likeCount: String?,
    var imageList: List<ContentImageBean>?,
    var contentCreator: SearchResultContentCreator?
)
