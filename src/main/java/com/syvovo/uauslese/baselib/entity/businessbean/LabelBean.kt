/*
 * Wraps one operation label name that may be null, unlike Label's.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class LabelBean(
    var operationLabelName: String?
)
