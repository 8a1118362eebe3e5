/*
 * Pairs a count with an Int message type, and both must be supplied.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class MessageCountBean(
    var count: Int,
    var msgType: Int
)
