/*
 * Mutable post fields; as a plain class its instances compare by identity, not by field values.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

class PostingBean {
        var enterpInfoId: String? = null
        var channelCode: String = ""
        var contentDesc: String = ""
        var showPhone: String = "0"
        var contentImageList: MutableList<String> = ArrayList()
}
