/*
 * Holds one comment's data as nullable strings; parent can point to another CommentBean, so
 * comments can link into a chain.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class CommentBean(
    var appRegisterId: String?,
    var clicked: String?,
    var commentContent: String?,
    var commentId: String?,
    var commentTime: String?,
    var isMyComment: String?,
    var observer: String?,
    var phonenumber: String?,
    var registerImage: String?,
    var thumbNumber: String?,
    var parent: CommentBean?
)
