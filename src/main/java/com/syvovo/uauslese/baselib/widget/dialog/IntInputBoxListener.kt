package com.syvovo.uauslese.baselib.widget.dialog

/**
 * 数字输入提示-回调监听
 */
interface IntInputBoxListener {
    /**
     * 数字确认回调
     * @param value 直接返回字符串，之后格式化,EditView
     */
    fun onEditFinished(value: String)
}
