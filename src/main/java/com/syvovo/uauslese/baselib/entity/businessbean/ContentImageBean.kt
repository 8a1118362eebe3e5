package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * isVideo is a string flag; compare with "1" to detect video.
 */
data class ContentImageBean(
    var isVideo: String,//是否是视频  0 是图片，1是视频
    var picture: String, //预览图
    var source: String, //源文件
    var target: String
)
