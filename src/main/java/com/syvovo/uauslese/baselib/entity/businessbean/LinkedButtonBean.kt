/*
 * Describes a button by its code, text and URL, each possibly null.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class LinkedButtonBean(
        var btnCode: String?,
        var btnText: String?,
        var btnUrl: String?
)
