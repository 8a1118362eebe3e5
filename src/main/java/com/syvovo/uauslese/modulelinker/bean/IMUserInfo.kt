/*
 * Holds a chat user's profile and verification fields; userType defaults to NORMAL_USER, 0.
 */
package com.syvovo.uauslese.modulelinker.bean

data class IMUserInfo(
    var auditStatus: String?,
    var creditFileUrls: List<String>?,
    var isVerify: String?,
    var linkUrl: String?,
    var nickName: String?,
    var phoneNumber: String?,
    var userType:Int = NORMAL_USER
) {
    companion object {
        //普通用户
        val NORMAL_USER = 0
        //平台机器人
        var PLATFORM_ROBOT = 1
            /**
             * Private setter: only the companion can reassign this value.
             */
            private set
        //平台客服
        var PLATFORM_SERVICE = 2
            private set
    }
}
