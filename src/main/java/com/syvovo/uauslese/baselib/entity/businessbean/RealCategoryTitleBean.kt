/*
 * A title with its position; unselected by default, and the name may be null.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class RealCategoryTitleBean (
    var titleName: String?,
    var titlePosition: Int,
    var isSelected: Boolean = false
)
