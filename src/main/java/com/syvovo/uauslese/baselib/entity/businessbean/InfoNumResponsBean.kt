/*
 * Holds four counts as nullable strings rather than numeric types.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class InfoNumResponsBean(
    var clickNumber: String?,
    var collectNumber: String?,
    var commentClickNumber: String?,
    var commentNumber: String?
)
