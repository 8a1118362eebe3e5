/*
 * Pairs a media type with image and video URLs, none nullable.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class MediaBean(
    var imageUrl: String,
    var type: String,
    var videoPlayUrl: String
)
