package com.syvovo.uauslese.receiver

/**
 * 支付结果处理类
 */
interface PayResultHandler {
    /**
     * 返回的处理结果
     * @param payState 支付结果
     * @param msg 相关信息
     */
    fun onRespHandler(payState: Int, msg: String)
}
