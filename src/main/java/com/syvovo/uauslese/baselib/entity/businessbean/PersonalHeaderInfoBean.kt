package com.syvovo.uauslese.baselib.entity.businessbean

import java.util.ArrayList

//个人主页 头部信息
data class PersonalHeaderInfoBean(
    var authState: Int,
    var enterpInfoId: String?,
    var hasIdentity: Int,
    var hasInterest: Int,
    var hasVip: Int,
    var nickName: String?,
    var registerImage: String?,
    var remindTagList: ArrayList<String>?,
    var signature: String?,
    var uValue: String?,
    var userLevel: String?
)
