/*
 * Carries login result values as nullable mutable strings, so any field may be null.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class LoginResultBean(
    var appregisterid: String?,
    var appRegisterId: String?,
    var enterpInfoId: String?,
    var auditStatus: String?,
    var phoneNumber: String?,
    var registerImage: String?,
    var uValue: String?,
    var userLevel: String?,
    var interestUrl: String?,
    var token: String?
)
