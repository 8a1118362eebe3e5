package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * ClassName:Filter
 */
data class Filter(var filterItemName: String, var filterItemValue: String)
