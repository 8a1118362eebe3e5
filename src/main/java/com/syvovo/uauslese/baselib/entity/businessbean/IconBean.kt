/*
 * Holds one icon's link, name, image URL, point style and optional point value, and reports
 * whether a point value is set.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

import android.text.TextUtils

/**
 * 图片icon详情
 * PointStyle：0为文字点位 1 为播放图标点位
 */
data class IconBean(
        var iconLink:String,
        var iconName:String,
        var imageUrl:String,
        var pointStyle:Int,
        var iconId:String?,
        var pointValue:String?//指代icon点位的数据,指代问题的id等
) {
    fun hasPointValue():Boolean{
        // TextUtils.isEmpty treats null and "" alike, so both give false here.
        return !TextUtils.isEmpty(pointValue)
    }
}
