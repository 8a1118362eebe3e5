/*
 * Pairs a nullable channel id with a nullable string flag.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class DiscoverNewCountBean(
        var appChannelId: String?,
        var hasNew: String?
)
