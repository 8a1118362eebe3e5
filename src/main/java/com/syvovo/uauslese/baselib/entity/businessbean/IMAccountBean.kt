package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * im用户信息
 * @param accid 网易云信accid
 * @param icon 头像
 * @param mobile 手机号
 * @param name 昵称
 * @param sign 个人信息
 * @param token 网易云信token
 */
data class IMAccountBean(
        var accid:String?,
        var icon:String?,
        var mobile:String?,
        var name:String?,
        var sign:String?,
        var token:String?
)
