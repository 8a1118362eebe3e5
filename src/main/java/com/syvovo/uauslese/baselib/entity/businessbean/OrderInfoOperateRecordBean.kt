/*
 * One order operation record: an operation name paired with its value.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class OrderInfoOperateRecordBean (
    var operateName:String,
    var operateValue:String
)
