/*
 * Wraps one operation label name, which here can't be null, unlike LabelBean.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class Label(
    var operationLabelName: String
)
