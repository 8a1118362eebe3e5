/*
 * One item record: dataId is required, and every other field may be null.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class Item(
    var dataId: String,
    var imageUrl: String?,
    var itemDesc: String?,
    var itemLinkUrl: String?,
    var itemLogUrl: String?,
    var itemTitle: String?
)
