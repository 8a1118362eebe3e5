package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * totalPageCount
 * userGuessInfoList
 *
 */

data class GuessBean(
    var totalPageCount:Int,
    var userGuessInfoList:ArrayList<UserGuessInfo>?
)
