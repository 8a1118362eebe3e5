package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * 描述: 启动页实体类
 *
 * */
data class StartUpBean(
    var appReleaseId: String?,
    var appStartId: String?,
    var createTime: String?,
    var memo: String?,
    var startImage: String?,
    var startMusic: String?,
    var status: String?,
    var userId: String?,
    var androidApp: AndroidAppInfoBean?
)
