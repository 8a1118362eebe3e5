/*
 * Pairs a channel code with a channel name; both are required.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class PostBar (
        var channelCode: String,
        var channelName: String
)
