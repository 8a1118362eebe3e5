/*
 * Holds one content entry: link, text, label, creation time, and browse, click and comment counts
 * kept as strings.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * Only the creator and the image list may be null.
 */
data class ReturnData(var linkUrl: String,
                      var browseNum: String,
                      var clickNum: String,
                      var commentNum: String,
                      var contentDesc: String,
                      var contentInfoId: String,
                      var contentLabelName: String,
                      var createTime: String,
                      var contentCreator: ContentCreator?,
                      var imageList : ArrayList<ImageBean>?
)
