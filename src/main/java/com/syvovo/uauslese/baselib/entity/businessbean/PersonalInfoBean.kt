/*
 * Holds user profile fields as a data class; only tags, hasIdentity, hasInterest and signature
 * accept null.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class PersonalInfoBean(
    var auditStatus: String,
    var enterpSign: String,
    var isPay: String, //是否支付
    var phoneNumber: String, //手机
    var registerImage: String, //头像
    var tags: ArrayList<String>?, //标签
    var uValue: String, //u值
    var userLevel: String,
    var hasIdentity: String?, //身份认证
    var hasInterest: String?, //兴趣
    var signature: String? //个性签名
)
