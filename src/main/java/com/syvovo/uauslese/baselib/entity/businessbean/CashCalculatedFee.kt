/*
 * Pairs a nullable fee hint text with a nullable button-visibility flag.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class CashCalculatedFee(
     /**
      * 按钮上面的提示信息
     * */
     var calculateResultInfo: String?,
     /**
      * 按钮是否显示
     * */
     var showButton: Boolean?
)
