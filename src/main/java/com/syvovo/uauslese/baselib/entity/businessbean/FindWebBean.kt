package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * ClassName:FindWebBean
 * Description: 发现频道页  h5页的bean
 */
data class FindWebBean
(
        var appChannelId: String,
        var channelName: String,
        var contentListUrl: String,
        var isFollowChannel: Boolean?
)
