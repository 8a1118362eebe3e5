package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * 描述: 消息实体类
 *
 * */
data class SystemMsg(
    var msgState: Int, //消息状态
    var msgTitle: String?, // 消息标题
    var msgType: Int, // 消息类型
    var msgTypeText: String?, // 消息类型文字
    var systemMsgId: String?, // 系统消息id
    var msgId: String?, // 消息id
    var href: String?, // 跳转链接
    var msgTime: String? // 消息时间
) {
    /** 优先取系统消息id，没有则取消息id；赋值无效*/
    var mMsgId: String?
        get() = systemMsgId ?: msgId ?: ""
        set(value) {}
}
