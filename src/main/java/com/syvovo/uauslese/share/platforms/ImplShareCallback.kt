package com.syvovo.uauslese.share.platforms

/**
 * 分享结果回调
 */
interface ImplShareCallback {

    /**
     * 分享成功
     */
    fun shareSucceed(msg: String)

    /**
     * 分享失败
     */
    fun shareFailed(msg: String)

    /**
     * 分享取消（QQ 取消时不带文字）
     */
    fun shareCanceled(msg: String = "")

}
