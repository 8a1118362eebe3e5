/*
 * Carries one interactive message: sender name and company, comment, link, images and text, plus
 * non-nullable integer type, source and id fields.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class InteractiveMsgBean(
    var commentDesc: String?,
    var contentCommentId: String?,
    var interactiveImage: String?,
    var interactiveName: String?,
    var interactiveCompanyName: String?,
    var href: String?,
    var msgId: String?,
    var msgSourceType: Int,
    var id: Int,
    var msgImage: String?,
    var msgText: String?,
    var msgTime: String?,
    var msgType: Int,
    var msgTypeText: String?
)
