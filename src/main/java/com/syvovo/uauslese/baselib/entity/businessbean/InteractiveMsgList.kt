/*
 * Holds one page of interactive messages together with the total page count.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

import java.util.ArrayList

data class InteractiveMsgList(
    var msgList: ArrayList<InteractiveMsgBean>,
    //总分页
    var totalPage: Int
)
