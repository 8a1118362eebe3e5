package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * Description: 筛选对象
 */

data class GoodFilterVM(
    var filterItemName: String?, // 筛选项名称
    var filterItemValue: String?// 筛选项值
)
