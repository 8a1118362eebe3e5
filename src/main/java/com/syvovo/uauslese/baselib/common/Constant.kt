package com.syvovo.uauslese.baselib.common

/**
 * Keys shared between screens.
 */
object Constant {
    /** Extra naming the commodity a commodity-detail screen is opened for. */
    const val intent_good_detail = "goodInfoId"
}
