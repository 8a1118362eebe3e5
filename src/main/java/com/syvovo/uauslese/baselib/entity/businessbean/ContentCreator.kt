package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * isVerify and isVip are string flags, so compare against "1", not true.
 */
data class ContentCreator(
    var image: String, //图片地址
    var isVerify: String, //是否认证1 已认证
    var isVip: String, //是否是会员 1 会员
    var name: String, //名字
    var signName: String, //认证名字
    var userLevel: String //等级
)
