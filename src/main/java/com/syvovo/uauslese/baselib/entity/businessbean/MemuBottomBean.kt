/*
 * Wraps a nullable list of BottomIconBean items, so null differs from empty.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class MemuBottomBean(
    var icons: ArrayList<BottomIconBean>?
)
