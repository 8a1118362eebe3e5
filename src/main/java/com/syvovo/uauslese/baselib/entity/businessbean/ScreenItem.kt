/*
 * Pairs a required filter label name with a nullable label id.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class ScreenItem(
    var filterlabelid:String?,
    var filterlabelname:String
)
