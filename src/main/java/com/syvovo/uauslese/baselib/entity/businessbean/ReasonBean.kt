/*
 * Holds one reason as an integer id plus a description that may be null.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class ReasonBean (
    var causeDescription: String?,
    var causeId: Int

)
