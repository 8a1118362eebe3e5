package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * @param isVideo  "1"可跳播放app,"0"为跳h5,"2"触发事件
 */
data class ImageBean(
        var isVideo:String,
        var picture:String,//图片
        var source:String,//图片地址
        var target:String//视频地址
)
