package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * 描述:消息列表
 *
 * */
data class SystemMsgListBean(
        var msgList: List<SystemMsg>?,
        var totalPage: Int
)
