package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * 搜索结果创作者信息
 */

data class SearchResultContentCreator(
        var image: String?,
        var isVerify: String?,
        var name: String?,
        var signName: String?,
        var userLevel: String?,
        var isVip: String?
)
