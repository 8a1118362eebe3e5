package com.syvovo.uauslese.baselib.entity.businessbean

/**
 *
componentType,
items,
linkUrl,
subTitle,
title,
userGuessInfoList
 *
 */
data class HomePageComponentVMS(
        var componentType :String?,
        var items :ArrayList<Item>?,
        var linkUrl :String?,
        var subTitle :String?,
        var title :String?,
        var userGuessInfoList :ArrayList<UserGuessInfo>?
)
