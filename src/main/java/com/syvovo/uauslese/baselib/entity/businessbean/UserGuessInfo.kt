/*
 * Carries one listed item's display data: texts, image URLs, prices kept as strings, optional tag
 * lists, a browse count and a non-null linkUrl.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

import java.util.ArrayList

data class UserGuessInfo(
    var browsenum: Int,
    var desc: String?,
    var image: String?,
    var itemId: String?,
    var logo: String?,
    var name: String?,
    var originPrice: String?,
    var sellPrice: String?,
    var tag: ArrayList<String>?,
    var customLabelList: ArrayList<String>?,
    var title:String?,
    var type:String?,
    var linkUrl:String
)
